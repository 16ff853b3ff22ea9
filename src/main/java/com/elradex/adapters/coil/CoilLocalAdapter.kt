/*
 * Shows saved coils sorted by the comparator, with at most one coil expanded. The expanded coil is
 * remembered by uid, not position, so it stays expanded when sorting moves it. getItemViewType
 * compares each row's uid with that uid to choose the expanded or collapsed holder and layout. The
 * holders call expand and collapse, which update expandedUid and rebind the rows involved.
 */
package com.elradex.adapters.coil

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elradex.R
import com.elradex.adapters.LocalItemAdapter
import com.elradex.cloud.adapters.ScrollHandler
import com.elradex.models.Coil
import com.elradex.viewholders.coil.CoilVH
import com.elradex.viewholders.coil.CollapsedCoilLocalVH
import com.elradex.viewholders.coil.ExpandedCoilLocalVH
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter

/**
 * The saved coils; a tap expands a coil (one at a time, scrolled into view) to show its note and
 * its share, edit and delete buttons.
 */
class CoilLocalAdapter(val activity: Activity, private val scrollHandler: ScrollHandler, comparator: Comparator<Coil>)
    : LocalItemAdapter<Coil>(activity, Coil::class.java, comparator) {

    private var expandedUid: String? = null

    override fun getItemViewType(position: Int) = if (getItem(position).uid == expandedUid) EXPANDED else COLLAPSED

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): SortedListAdapter.ViewHolder<out Coil> =
            if (viewType == EXPANDED) ExpandedCoilLocalVH(inflater.inflate(R.layout.coil_local_expanded, parent, false), this, this)
            else CollapsedCoilLocalVH(inflater.inflate(R.layout.coil_local_collapsed, parent, false), this)

    override fun onViewRecycled(holder: SortedListAdapter.ViewHolder<out Coil>) {
        super.onViewRecycled(holder)
        (holder as? CoilVH)?.onRecycleItemView()
    }

    fun expand(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        (0 until itemCount).firstOrNull { getItem(it).uid == expandedUid }?.let { notifyItemChanged(it) }
        expandedUid = getItem(position).uid
        notifyItemChanged(position)
        // Scrolls so that the newly opened coil comes into view.
        scrollHandler.smoothScrollTo(position)
    }

    fun collapse(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        expandedUid = null
        notifyItemChanged(position)
    }

    companion object {
        private const val COLLAPSED = 0
        private const val EXPANDED = 1
    }
}
