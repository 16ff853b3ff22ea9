/*
 * Shows a recipe's result rows in a RecyclerView. The adapter keeps its own mutable copy of the
 * rows; replace() swaps the whole content and rebinds everything. Each holder formats one result
 * with fixed decimals in English number style, and shrinks its text when the adapter is compact.
 */
package com.elradex.adapters.liquid

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elradex.R
import com.elradex.models.Result
import java.util.Locale

/**
 * Result rows of a recipe (name, %, ml, drips, weight, price), one result_row each. A [compact]
 * list uses smaller text, for the narrow places (the mixer's sheet, a saved liquid's row).
 */
class ResultsAdapter(context: Context, list: List<Result>, private val compact: Boolean) : RecyclerView.Adapter<ResultsAdapter.ResultVH>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * A copy is taken, so later changes to the caller's list never affect what is shown.
     */
    val list: MutableList<Result> = ArrayList(list)

    fun replace(results: List<Result>) {
        // The copy is taken before clearing, so that replace(list) with this adapter's own list
        // does not empty itself.
        val copy = ArrayList(results)
        list.clear()
        list.addAll(copy)
        // Every row is rebound; no per-item change information is given.
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResultVH(inflater.inflate(R.layout.result_row, parent, false))

    override fun onBindViewHolder(holder: ResultVH, position: Int) = holder.bind(list[position])

    inner class ResultVH(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.result_row_name)
        private val percentage: TextView = view.findViewById(R.id.result_row_percentage)
        private val ml: TextView = view.findViewById(R.id.result_row_ml)
        private val drips: TextView = view.findViewById(R.id.result_row_drips)
        private val weight: TextView = view.findViewById(R.id.result_row_weight)
        private val cost: TextView = view.findViewById(R.id.result_row_cost)

        fun bind(result: Result) {
            name.text = result.name
            // The percentage gets one decimal, so 12.345 is shown as "12.3"; ml, weight and price
            // get two.
            percentage.text = String.format(Locale.ENGLISH, "%.1f", result.percentage)
            ml.text = String.format(Locale.ENGLISH, "%.2f", result.ml)
            // Drips are shown as they are, with no formatting.
            drips.text = result.drips.toString()
            weight.text = String.format(Locale.ENGLISH, "%.2f", result.weight)
            cost.text = String.format(Locale.ENGLISH, "%.2f", result.price)
            // The 12sp size is set on every bind, and only for compact adapters; otherwise the
            // size from the layout stays.
            if (compact) listOf(name, percentage, ml, drips, weight, cost).forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f) }
        }
    }
}
