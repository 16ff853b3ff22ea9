/*
 * Fills each hashtag suggestion row by letting ArrayAdapter put the tag text into
 * socialview_hashtag and then setting the count line. getQuantityString picks the plural form for
 * count and also formats the number into it, so 1 and 5 each get their own wording.
 */
package com.elradex.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.elradex.R
import com.hendraanggrian.appcompat.socialview.Hashtag

/**
 * Hashtag suggestions: each row shows the tag and how many photos carry it. Filtering matches the
 * start of the tag.
 */
class HashtagArrayAdapter(context: Context) : ArrayAdapter<Hashtag>(context, R.layout.item_hashtag, R.id.socialview_hashtag) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            super.getView(position, convertView, parent).apply {
                val count = getItem(position)!!.count
                findViewById<TextView>(R.id.socialview_hashtag_count).text =
                        context.resources.getQuantityString(R.plurals.hashtag_photos, count, count)
            }
}
