/*
 * Shows a FirebaseUI liquid query as rows of two view types. The expanded row is stored as one
 * database key, not a position, so it stays with its row when the list shifts. getItemViewType
 * compares each row's key with it. expand and collapse only change that key and ask for the
 * affected rows to be rebound, and RecyclerView then builds the other holder type. Rows the shows
 * test rejects stay in the adapter but are hidden.
 */
package com.elradex.cloud.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elradex.R
import com.elradex.models.Liquid
import com.elradex.viewholders.liquid.CollapsedLiquidOnlineVH
import com.elradex.viewholders.liquid.ExpandedLiquidOnlineVH
import com.elradex.viewholders.liquid.LiquidOnlineVH
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.firebase.database.Query

/**
 * The shared liquids of [query]; those that [shows] refuses keep an empty row. A tap expands one
 * liquid at a time to show its results, comments, likes and buttons. Call startListening and
 * stopListening around its use.
 */
class LiquidsOnlineAdapter(query: Query, private val shows: (Liquid) -> Boolean = { true }) : FirebaseRecyclerAdapter<Liquid, LiquidOnlineVH>(
        FirebaseRecyclerOptions.Builder<Liquid>().setQuery(query, Liquid::class.java).build()) {

    private var expandedKey: String? = null

    override fun getItemViewType(position: Int) = if (getRef(position).key == expandedKey) EXPANDED else COLLAPSED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiquidOnlineVH {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == EXPANDED) ExpandedLiquidOnlineVH(inflater.inflate(R.layout.liquid_online_expanded, parent, false), this)
        else CollapsedLiquidOnlineVH(inflater.inflate(R.layout.liquid_online_collapsed, parent, false), this)
    }

    override fun onBindViewHolder(holder: LiquidOnlineVH, position: Int, model: Liquid) {
        // A hidden row still takes a position, so adapter positions keep matching the query's
        // children; GONE together with a height of 0 keeps it from taking space.
        val shown = shows(model)
        holder.itemView.visibility = if (shown) View.VISIBLE else View.GONE
        holder.itemView.layoutParams.height = if (shown) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        if (shown) holder.bindLiquid(model)
    }

    override fun onViewRecycled(holder: LiquidOnlineVH) {
        super.onViewRecycled(holder)
        // Clears what the holder bound before it is reused for another liquid.
        holder.clearData()
    }

    fun expand(position: Int) {
        // Ignores NO_POSITION, which a holder no longer in the adapter reports, since getRef can't
        // take it. The row holding expandedKey is found before the key changes and rebound as
        // collapsed, so at most one row is expanded; when no row matches, only the tapped row
        // changes.
        if (position == RecyclerView.NO_POSITION) return
        (0 until itemCount).firstOrNull { getRef(it).key == expandedKey }?.let { notifyItemChanged(it) }
        expandedKey = getRef(position).key
        notifyItemChanged(position)
    }

    // Clears the key, whichever row it belonged to, and rebinds only the given row.
    fun collapse(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        expandedKey = null
        notifyItemChanged(position)
    }

    companion object {
        private const val COLLAPSED = 0
        private const val EXPANDED = 1
    }
}
