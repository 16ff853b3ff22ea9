// Stand-in for SortedListAdapter (not served): a RecyclerView adapter over a SortedList kept in
// the comparator's order, changed through batched edits.
package com.github.wrdlbrnft.sortedlistadapter

import android.content.Context
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.util.SortedListAdapterCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class SortedListAdapter<T : SortedListAdapter.ViewModel>(context: Context, itemClass: Class<T>, comparator: Comparator<T>)
    : RecyclerView.Adapter<SortedListAdapter.ViewHolder<out T>>() {

    private val inflater = LayoutInflater.from(context)

    private val items = SortedList(itemClass, object : SortedListAdapterCallback<T>(this) {
        override fun compare(a: T, b: T) = comparator.compare(a, b)

        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem.isContentTheSameAs(newItem)

        override fun areItemsTheSame(a: T, b: T) = a.isSameModelAs(b)
    })

    protected abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewHolder<out T>

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<out T> = onCreateViewHolder(inflater, parent, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder<out T>, position: Int) = (holder as ViewHolder<T>).bind(getItem(position))

    override fun getItemCount() = items.size()

    fun getItem(position: Int): T = items.get(position)

    fun edit(): Editor<T> = Editor(items)

    /** Collects changes; commit applies them in one batch. */
    class Editor<T> internal constructor(private val items: SortedList<T>) {
        private val actions = ArrayList<() -> Unit>()

        fun add(item: T) = apply { actions.add { items.add(item) } }

        fun add(list: Collection<T>) = apply { actions.add { items.addAll(list) } }

        fun remove(item: T) = apply { actions.add { items.remove(item) } }

        fun remove(list: Collection<T>) = apply { actions.add { list.forEach { items.remove(it) } } }

        fun replaceAll(list: Collection<T>) = apply { actions.add { items.replaceAll(list) } }

        fun removeAll() = apply { actions.add { items.clear() } }

        // In this stub, commit applies the queued actions synchronously on the calling thread in
        // one SortedList batch. The SortedListAdapter library instead works out the changes on a
        // background thread and applies them to the list afterwards.
        fun commit() {
            items.beginBatchedUpdates()
            actions.forEach { it() }
            items.endBatchedUpdates()
        }
    }

    interface ViewModel {
        fun <T> isSameModelAs(item: T): Boolean
        fun <T> isContentTheSameAs(item: T): Boolean
    }

    abstract class ViewHolder<T : ViewModel>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var currentItem: T? = null
            private set

        fun bind(item: T) {
            currentItem = item
            performBind(item)
        }

        protected abstract fun performBind(item: T)
    }
}
