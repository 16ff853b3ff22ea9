/*
 * A tap on this row asks the adapter to expand it at its current position.
 */
package com.elradex.adapters.flavors.viewHolder.preview

import android.view.View
import com.elradex.adapters.flavors.FlavorAdapter

/** A flavor row with only its name and share; a tap expands it. */
class FlavorPreviewCollapsedVH(view: View, adapter: FlavorAdapter) : FlavorPreviewVH(view, adapter) {
    override fun toggle() = adapter.expand(adapterPosition)
}
