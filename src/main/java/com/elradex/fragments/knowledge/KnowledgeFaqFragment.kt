/*
 * Builds the FAQ tab the same way: article titles and contents from string resources are zipped by
 * index into Article items for a DictionaryAdapter.
 */
package com.elradex.fragments.knowledge

import android.support.v7.widget.RecyclerView
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.adapters.DictionaryAdapter
import com.elradex.models.Article

class KnowledgeFaqFragment : RecyclerViewFragment() {
    override fun buildAdapter(): RecyclerView.Adapter<*> {

        val items = mutableListOf<Article>()

        val titles = resources.getStringArray(R.array.articleTitle)
        val values = resources.getStringArray(R.array.articleContent)

        (0 until minOf(titles.size, values.size)).forEach {
            items.add(Article(titles[it], values[it]))
        }

        // The click callback scrolls the list so the given position lands 20 pixels below the top.
        return DictionaryAdapter(activity as MainActivity, items, {
            layoutManager.scrollToPositionWithOffset(it, 20)
        })
    }
}
