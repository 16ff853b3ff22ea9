/*
 * Compact coil row in which a click anywhere on the item asks the adapter to expand the row at
 * this holder's current position.
 */
package com.elradex.viewholders.coil

import android.view.View

import com.elradex.adapters.coil.CoilLocalAdapter

import org.jetbrains.anko.sdk25.coroutines.onClick

class CollapsedCoilLocalVH(itemView: View, adapter: CoilLocalAdapter) : CoilLocalVH(itemView, adapter.activity) {

    init {
        itemView.onClick {
            adapter.expand(adapterPosition)
        }
    }
}
