/*
 * Fills a flavor row from its flavor each time it is bound, choosing ml or % by the adapter's
 * type. Optional views are looked up once, when the holder is built, and every step that touches
 * them is skipped when the layout lacks them. Taps on the row or its toggle call toggle(), the
 * edit button switches the adapter into edit mode for this row, and the remove button calls
 * removeFlavor().
 */
package com.elradex.adapters.flavors.viewHolder.preview

import android.view.View
import android.widget.TextView
import com.elradex.R
import com.elradex.adapters.flavors.FlavorAdapter
import com.elradex.adapters.flavors.FlavorRowVH
import java.util.Locale

/**
 * A flavor row that shows the flavor: its name (and manufacturer) and its share, in % for a
 * recipe or in ml for the mixer. The views other than the name are optional in a row's layout.
 */
abstract class FlavorPreviewVH(itemView: View, adapter: FlavorAdapter) : FlavorRowVH(itemView, adapter) {
    /**
     * Declared non-null, so every row layout must contain this view; a layout without it fails as
     * soon as the holder is built.
     */
    protected val tvFlavorName: TextView = itemView.findViewById(R.id.tvFlavorName)
    private val tvFlavorPercentage: TextView? = itemView.findViewById(R.id.tvFlavorPercentage)
    private val root: View? = itemView.findViewById(R.id.root)
    private val toggleFlavor: View? = itemView.findViewById(R.id.toggleFlavor)
    private val ibEditFlavor: View? = itemView.findViewById(R.id.ibEditFlavor)
    private val ibRemoveFlavor: View? = itemView.findViewById(R.id.ibRemoveFlavor)

    override fun bindView() {
        // The manufacturer is added in parentheses only when it is non-empty; otherwise the bare
        // name is shown.
        tvFlavorName.text = if (flavor.manufacturer.isNotEmpty()) "${flavor.name} (${flavor.manufacturer})" else flavor.name
        // In the mixer the amount is shown, so 2.345 becomes "2.3 ml"; elsewhere the percentage is
        // shown, so 5.0 becomes "5.00 %". Locale.ENGLISH always uses a dot as the decimal
        // separator.
        tvFlavorPercentage?.text = if (adapter.type == FlavorAdapter.TYPE_MIXER)
            String.format(Locale.ENGLISH, "%.1f ml", flavor.amount)
        else String.format(Locale.ENGLISH, "%.2f %%", flavor.percentage)
        // Listeners are set again on every bind, replacing the earlier ones, so a recycled holder
        // never acts on the row it showed before.
        root?.setOnClickListener { toggle() }
        toggleFlavor?.setOnClickListener { toggle() }
        // adapterPosition is read when the tap happens, not when the row is bound, so it is still
        // right after rows have moved.
        ibEditFlavor?.setOnClickListener { adapter.enableEditMode(adapterPosition) }
        ibRemoveFlavor?.setOnClickListener { removeFlavor() }
    }

    override fun onViewRecycled() {}
}
