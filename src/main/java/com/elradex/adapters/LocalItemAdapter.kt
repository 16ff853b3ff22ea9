/*
 * Gives the lobby adapters a shared base on SortedListAdapter, which keeps rows in the order of
 * the comparator passed in, and lists the sort choices they offer.
 */
package com.elradex.adapters

import android.content.Context
import android.support.annotation.StringRes
import com.elradex.R
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter

/**
 * The sorted list of a lobby's local items (coils, liquids, flavors, steepings); rows come from
 * the subclass.
 */
abstract class LocalItemAdapter<T : SortedListAdapter.ViewModel>(context: Context, itemClass: Class<T>, comparator: Comparator<T>)
    : SortedListAdapter<T>(context, itemClass, comparator) {

    companion object {
        /** The orders a lobby offers; the ordinal is what is saved as the last used one. */
        enum class SortType(@StringRes val title: Int) {
            /**
             * Saved by ordinal, so adding a value anywhere but at the end would change what saved
             * choices mean.
             */
            DATE(R.string.sort_date),
            NAME(R.string.sort_name),
            RATING(R.string.sort_rating),
            AMOUNT(R.string.sort_amount),
            TYPE(R.string.sort_type)
        }
    }
}
