/*
 * Turns the paired title and value string arrays into Article items for a DictionaryAdapter shown
 * in the base fragment's list.
 */
package com.elradex.fragments.knowledge

import android.support.v7.widget.RecyclerView
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.adapters.DictionaryAdapter
import com.elradex.models.Article

class KnowledgeDictionaryFragment : RecyclerViewFragment() {
    override fun buildAdapter(): RecyclerView.Adapter<*> {

        val articles = mutableListOf<Article>()

        val titles = resources.getStringArray(R.array.titles)
        val values = resources.getStringArray(R.array.dictionaryValues)

        (0 until minOf(titles.size, values.size)).forEach {
            articles.add(Article(titles[it], values[it]))
        }

        return DictionaryAdapter(activity as MainActivity, articles, {
            layoutManager.scrollToPositionWithOffset(it, 20)
        })
    }
}
