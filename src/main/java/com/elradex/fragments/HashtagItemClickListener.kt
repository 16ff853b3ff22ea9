/*
 * Handles taps on a hashtag suggestion row by copying the row's hashtag text into the photos
 * fragment's search view.
 */
package com.elradex.fragments

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.elradex.R

class HashtagItemClickListener(private val loader: HashtagLoader) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, l: Long) {
        val text = view.findViewById<TextView>(R.id.socialview_hashtag).text
        // Passing true submits the query at once, not just filling the box.
        loader.fragment.searchView.setQuery(text, true)
    }
}
