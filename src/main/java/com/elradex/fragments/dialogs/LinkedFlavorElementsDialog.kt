/*
 * Shows linked Flavor items in a dialog whose list is stored in the fragment's arguments by the
 * factory. The adapter comes from createAdapter and runs in showcase mode, sorting flavors by
 * name.
 */
package com.elradex.fragments.dialogs

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.elradex.adapters.LocalItemAdapter
import com.elradex.adapters.flavorLobby.FlavorLobbyAdapter
import com.elradex.database.LiquidsDao
import com.elradex.models.Flavor

import org.koin.android.ext.android.inject

class LinkedFlavorElementsDialog : LinkedElementsDialog<Flavor>() {
    companion object {
        fun newInstance(linkedElements: ArrayList<Flavor>): LinkedFlavorElementsDialog {
            val fragment = LinkedFlavorElementsDialog()
            val args = Bundle()
            // Arguments are used instead of a constructor parameter so the list survives Android
            // recreating the fragment.
            args.putParcelableArrayList("linkedElements", linkedElements)
            fragment.arguments = args
            return fragment
        }
    }


    override fun createAdapter(): LocalItemAdapter<Flavor> {
        val liquidDao: LiquidsDao by inject()
        // The cast fails if the host is not an AppCompatActivity. Names compare case-sensitively,
        // so "Zest" sorts before "apple".
        return FlavorLobbyAdapter(activity as AppCompatActivity, liquidDao, showCase = true, comparator = Comparator { o1: Flavor, o2: Flavor -> o1.name.compareTo(o2.name) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
