/*
 * Collapsed edit row whose toggle asks the adapter to expand this position; mixer-type adapters
 * hide the toggle button.
 */
package com.elradex.adapters.flavors.viewHolder.edit

import android.view.View
import com.elradex.adapters.flavors.FlavorAdapter
import com.elradex.hide

class FlavorEditCollapsedVH(view: View, adapter: FlavorAdapter) : FlavorEditVH(view, adapter) {
    override fun bindView() {
        super.bindView()
        if (adapter.type == FlavorAdapter.TYPE_MIXER) toggleFlavor.hide()
    }

    override fun toggle() {
        adapter.expand(adapterPosition)
    }

}
