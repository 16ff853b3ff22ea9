/*
 * Shows a dialog listing steeping items linked to some element, reusing the generic
 * LinkedElementsDialog with a steeping-specific adapter. The list arrives through newInstance as a
 * parcelable argument bundle.
 */
package com.elradex.fragments.dialogs

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.elradex.adapters.LocalItemAdapter
import com.elradex.database.LiquidsDao
import com.elradex.database.SteepingDao
import com.elradex.features.steeping.SteepingAdapter
import com.elradex.models.Steeping
import org.koin.android.ext.android.inject

class LinkedSteepingElementsDialog : LinkedElementsDialog<Steeping>() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createAdapter(): LocalItemAdapter<Steeping> {
        val steepingDao by inject<SteepingDao>()
        val liquidsDao by inject<LiquidsDao>()
        // The Koin delegates resolve the DAOs when passed here; the comparator orders items by
        // ascending endDate, and the cast throws if the fragment is detached or its host is not an
        // AppCompatActivity.
        return SteepingAdapter(activity as AppCompatActivity, steepingDao, liquidsDao, compareBy(Steeping::endDate))
    }

    companion object {
        fun newInstance(linkedElements: ArrayList<Steeping>): LinkedSteepingElementsDialog {
            val linkedElementsDialog =
                LinkedSteepingElementsDialog()
            val args = Bundle()
            // The "linkedElements" key is the only argument set, so any reader must use this exact
            // string.
            args.putParcelableArrayList("linkedElements", linkedElements)
            linkedElementsDialog.arguments = args
            return linkedElementsDialog
        }
    }

}
