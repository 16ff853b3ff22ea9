/*
 * Binds the collapsed row of a saved liquid. The figures come from the adapter's results for the
 * current batch settings, and the stock warnings come from the checks in the shared base class.
 * The sync icon is corrected later, once the cloud answers. A tap asks the adapter to expand this
 * row, which then rebinds it with the expanded layout.
 */
package com.elradex.adapters.liquid

import com.elradex.R
import com.elradex.core.extensions.setVisible
import com.elradex.databinding.LiquidLocalCollapsedBinding
import com.elradex.models.Liquid
import java.util.Locale

/** A saved liquid's summary: name, date, price, amount and strength of the batch; a tap expands it. */
class CollapsedLiquidLocalVH(private val binding: LiquidLocalCollapsedBinding, adapter: LiquidsLocalAdapter)
    : LiquidLocalVH(binding.root, adapter) {

    init {
        // Makes this holder available to the layout's binding expressions.
        binding.holder = this
        // The position is read at tap time; the adapter then turns the row at that position into
        // the expanded one.
        itemView.setOnClickListener { adapter.expand(adapterPosition) }
    }

    override fun performBind(item: Liquid) {
        super.performBind(item)
        // The last result row is the batch total, as results() appends the summary at the end, so
        // price and volume come from it.
        val total = adapter.results(item).last()
        binding.tvLiquidName.text = item.name
        bindDate(binding.tvLiquidLastTimeModified)
        binding.tvPrice.text = String.format(Locale.ENGLISH, "%.2f %s", total.price, context.getString(R.string.currency_symbol))
        // "%.0f" rounds to whole millilitres, so 29.6 is shown as "30 ml".
        binding.tvAmount.text = String.format(Locale.ENGLISH, "%.0f ml", total.ml)
        binding.tvStrength.text = String.format(Locale.ENGLISH, "%.1f mg/ml", adapter.batchStrength(item))
        // Each warning icon appears only when its list is non-empty; a flavor that is missing is
        // never counted as low as well.
        binding.ivMissing.setVisible(missingFlavors().isNotEmpty())
        binding.ivLow.setVisible(lowFlavors().isNotEmpty())
        bindSync(binding.vsLiquidSync)
    }
}
