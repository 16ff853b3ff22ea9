/*
 * Feeds a sorted RecyclerView from a filtered, live database array. Every change to the array
 * rebuilds the whole list, and SortedListAdapter orders it by lastTimeModified descending, with
 * uid breaking ties. Every row uses the expanded online coil view, bound to the activity.
 */
package com.elradex.cloud.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elradex.cloud.adapters.FirebaseArray.CoilFilter
import com.elradex.cloud.adapters.FirebaseArray.FirebaseArrayBase
import com.elradex.cloud.adapters.FirebaseArray.FirebaseArrayFilterable
import com.elradex.models.Coil
import com.elradex.viewholders.coil.CoilVH
import com.elradex.viewholders.coil.ExpandedCoilOnlineVH
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import com.google.firebase.database.Query

/**
 * The shared coils among the children of [query] that [filter] keeps, newest first, each with its
 * comments, likes and buttons. Call startListening and stopListening around its use.
 */
class CoilsOnlineAdapter(private val activity: Activity, query: Query, filter: CoilFilter)
    : SortedListAdapter<Coil>(activity, Coil::class.java, compareByDescending<Coil> { it.lastTimeModified }.thenBy { it.uid }) {

    private val coils = FirebaseArrayFilterable<Coil>(query, filter).also {
        it.onChangedListener = object : FirebaseArrayBase.OnChangedListener {
            override fun onChanged(type: FirebaseArrayBase.OnChangedListener.EventType, index: Int, oldIndex: Int) {
                // Whatever the event type and indexes, all current snapshots are read again and
                // replace the list. Children that don't parse as a Coil are dropped, and the
                // sorted list works out which rows changed.
                edit().replaceAll(it.snapshots.mapNotNull { snapshot -> snapshot.getValue(Coil::class.java) }).commit()
            }
        }
    }

    fun startListening() = coils.startListening()

    fun stopListening() = coils.stopListening()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): SortedListAdapter.ViewHolder<out Coil> =
            ExpandedCoilOnlineVH(inflater.inflate(ExpandedCoilOnlineVH.VIEW_TYPE, parent, false), activity)

    // Lets a coil row release what it holds once it leaves the screen; other holders are passed
    // over.
    override fun onViewRecycled(holder: SortedListAdapter.ViewHolder<out Coil>) {
        super.onViewRecycled(holder)
        (holder as? CoilVH)?.onRecycleItemView()
    }
}
