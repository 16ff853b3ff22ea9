/*
 * Binds one flavor row in a list: it shows the flavor's percentage and price, switches a cloud
 * icon by whether the flavor's database node exists, and counts the cached liquid recipes that use
 * the flavor. performBind attaches a live database listener that clearData later removes, so the
 * two calls pair up over the holder's life. Tapping the counter rebuilds the linked recipes from
 * the adapter's refreshed cache and opens a dialog listing them, unless the free version is
 * running.
 */
package com.elradex.viewholders.flavor

import android.annotation.SuppressLint
import android.graphics.Paint
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.elradex.hide
import com.elradex.show
import com.elradex.R
import com.elradex.adapters.flavorLobby.FlavorLobbyAdapter
import com.elradex.fragments.dialogs.LinkedLiquidElementsDialog
import com.elradex.models.Flavor
import com.elradex.models.Liquid
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.Utils

import java.util.Locale

class FlavorDetailsVH(itemView: View, adapter: FlavorLobbyAdapter) : FlavorLobbyAdapter.FlavorVH(itemView, adapter) {

    private val tvPercentage: TextView = itemView.findViewById(R.id.tvPercentage)
    private val tvFlavorId: TextView = itemView.findViewById(R.id.tvFlavorId)
    private val tvFlavorPrice: TextView = itemView.findViewById(R.id.tvFlavorPrice)
    private val tvUsedIn: TextView = itemView.findViewById(R.id.tvUsedIn)
    private val vsFlavorSync: ViewSwitcher = itemView.findViewById(R.id.vsFlavorSync)
    private val layoutUsedInCounter: LinearLayout = itemView.findViewById(R.id.layoutUsedInCounter)
    /**
     * Liquids that contain this flavor, each at most once; filled by createLinkedRecipes, emptied
     * by clearData and again before the dialog is built.
     */
    private val linkedRecipes: ArrayList<Liquid> = arrayListOf()

    /**
     * Kept so clearData can detach this same listener from this same reference.
     */
    private var listener: ValueEventListener? = null
    private var isSyncedReference: DatabaseReference? = null

    init {
        layoutUsedInCounter.setOnClickListener { showLinkedLiquids() }
    }

    private fun checkIfSynced() {
        isSyncedReference = FirebaseUtil.flavorsRef.child(flavor.uid)
        // The listener stays attached and fires on every change to the node, not once, which is
        // why it is stored.
        listener = isSyncedReference?.addValueEventListener(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {}

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    // The switcher holds two views, so showNext flips between them; it is called
                    // only when the shown icon disagrees with whether the node exists, so repeated
                    // events never toggle it back.
                    if (vsFlavorSync.currentView.id == R.id.ivCloudNotSynced) {
                        vsFlavorSync.showNext()
                    }
                } else {
                    if (vsFlavorSync.currentView.id == R.id.ivCloudSynced) {
                        vsFlavorSync.showNext()
                    }
                }
            }
        })
    }

    private fun createLinkedRecipes() {
        for (liquid in adapter.cachedLiquidRecipes) {
            for (flavor in liquid.flavors) {
                if (this.flavor.uid.equals(flavor.uid, ignoreCase = false)) {
                    linkedRecipes.add(liquid)
                    // Stopping at the first match adds a liquid once even if it lists this flavor
                    // more than once.
                    break
                }
            }
        }
    }

    private fun showLinkedLiquids() {
        if (Utils.isFreeVersion()) {
            Utils.showProVersionFeature(itemView)
        } else {
            // Refresh, clear, then rebuild, so the dialog gets current recipes without entries
            // left over from binding.
            adapter.refreshCachedLiquidRecipes()
            linkedRecipes.clear()
            createLinkedRecipes()
            val linkedLiquidElementsDialog = LinkedLiquidElementsDialog.newInstance(linkedRecipes)
            linkedLiquidElementsDialog.show((context as AppCompatActivity).supportFragmentManager, "LinkedElementsDialog")
        }
    }


    override fun clearData() {
        if (listener != null)
            isSyncedReference?.removeEventListener(listener!!)
        linkedRecipes.clear()
    }

    @SuppressLint("SetTextI18n")
    override fun performBind(item: Flavor) {
        super.performBind(item)

        checkIfSynced()
        // Locale.ENGLISH fixes a dot as the decimal mark: a percentage of 2.5 renders as "2.5 %",
        // and a price of 3 as "3.00" followed by the currency symbol.
        tvPercentage.text = String.format(Locale.ENGLISH, "%.1f %%", flavor.percentage)
        tvFlavorId.hide()
        tvFlavorPrice.text = String.format(Locale.ENGLISH, "%.2f", flavor.price) + " " + context.getString(R.string.currency_symbol)
        createLinkedRecipes()
        if (linkedRecipes.size > 0) {
            layoutUsedInCounter.show()
            tvUsedIn.paintFlags = tvUsedIn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // One recipe picks the singular string, two or more the plural one.
            if (linkedRecipes.size == 1) {
                tvUsedIn.text = "" + linkedRecipes.size + " " + context.getString(R.string.one_liquid_counter)
            } else {
                tvUsedIn.text = "" + linkedRecipes.size + " " + context.getString(R.string.many_liquids_counter)
            }
        } else {
            layoutUsedInCounter.visibility = View.GONE
            tvUsedIn.text = "" + linkedRecipes.size + " " + context.getString(R.string.one_liquid_counter)
        }

    }
}
