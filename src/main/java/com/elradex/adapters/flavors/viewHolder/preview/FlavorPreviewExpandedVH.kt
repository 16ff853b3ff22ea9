/*
 * Adds the flavor's ratio and price to the preview row and collapses the row on a tap. bindView
 * fills the shared fields first, then these two.
 */
package com.elradex.adapters.flavors.viewHolder.preview

import android.view.View
import android.widget.TextView
import com.elradex.R
import com.elradex.adapters.flavors.FlavorAdapter
import java.util.Locale

/** A flavor row that also shows the flavor's PG/VG ratio and its price; a tap collapses it. */
class FlavorPreviewExpandedVH(view: View, adapter: FlavorAdapter) : FlavorPreviewVH(view, adapter) {
    private val tvFlavorRatio: TextView = itemView.findViewById(R.id.tvFlavorRatio)
    private val tvFlavorPrice: TextView = itemView.findViewById(R.id.tvFlavorPrice)

    override fun bindView() {
        super.bindView()
        // VG is the rest of 100. For example, a ratio of 70 gives "70 PG / 30 VG".
        tvFlavorRatio.text = String.format(Locale.ENGLISH, "%d PG / %d VG", flavor.ratio, 100 - flavor.ratio)
        tvFlavorPrice.text = String.format(Locale.ENGLISH, "%.2f %s/10ml", flavor.price, itemView.context.getString(R.string.currency_symbol))
    }

    override fun toggle() = adapter.collapse(adapterPosition)
}
