/*
 * Builds a dialog that lists linked liquids. newInstance stores the list in the fragment arguments
 * under "linkedElements", createAdapter supplies a name-sorted LiquidsLocalAdapter, and a single
 * linked liquid is shown already expanded.
 */
package com.elradex.fragments.dialogs

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.elradex.adapters.LocalItemAdapter
import com.elradex.adapters.liquid.LiquidsLocalAdapter
import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao
import com.elradex.database.SteepingDao
import com.elradex.models.Liquid
import org.koin.android.ext.android.inject
import java.util.ArrayList

class LinkedLiquidElementsDialog : LinkedElementsDialog<Liquid>() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun addElementsToAdapter(adapter: LocalItemAdapter<Liquid>, linkedElements: ArrayList<Liquid>) {
        super.addElementsToAdapter(adapter, linkedElements)
        // With exactly one linked liquid, its row at position 0 is expanded; the cast holds
        // because createAdapter returns a LiquidsLocalAdapter.
        if (linkedElements.size == 1)
            (adapter as LiquidsLocalAdapter).expand(0)
    }

    override fun createAdapter(): LocalItemAdapter<Liquid> {
        // The three DAOs come from Koin as lazy delegates and are passed straight into the
        // adapter.
        val steepingDao by inject<SteepingDao>()
        val liquidsDao by inject<LiquidsDao>()
        val flavorsDao by inject<FlavorsDao>()

        // The names are compared with String.compareTo, which is case-sensitive, so "Zest" sorts
        // before "apple".
        return LiquidsLocalAdapter(activity as AppCompatActivity, this, liquidsDao, flavorsDao, steepingDao, Comparator { liquid1, liquid2 ->
            liquid1.name.compareTo(liquid2.name)
        })
    }

    companion object {
        fun newInstance(linkedElements: ArrayList<Liquid>): LinkedLiquidElementsDialog {
            val dialog = LinkedLiquidElementsDialog()
            val bundle = Bundle()
            // The list is kept as Parcelables in the arguments Bundle, so it survives when the
            // fragment is recreated.
            bundle.putParcelableArrayList("linkedElements", linkedElements)
            dialog.arguments = bundle
            return dialog
        }
    }
}
