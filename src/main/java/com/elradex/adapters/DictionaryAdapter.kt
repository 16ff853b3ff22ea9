/*
 * Lists knowledge articles whose body opens and closes under the title. Open rows are kept as
 * positions in expanded, which onBindViewHolder reads to show or hide the text. The holder is set
 * on its binding, so the layout can call onClick and share. onClick flips the set and rebinds only
 * that row. onExpand is called only when a row opens, not when it closes.
 */
package com.elradex.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elradex.activity.MainActivity
import com.elradex.databinding.DictionaryRowBinding
import com.elradex.models.Article

/**
 * Knowledge rows (dictionary terms, questions): the title shows, a tap opens or closes the text
 * and hands the row's position to [onExpand]; the share icon sends title and text.
 */
class DictionaryAdapter(private val activity: MainActivity,
                        private val articles: List<Article>,
                        private val onExpand: (Int) -> Unit) : RecyclerView.Adapter<DictionaryAdapter.CustomRecyclerViewHolder>() {

    /**
     * Holds the adapter positions of open rows for as long as the adapter lives, so a row stays
     * open when it is scrolled away and back.
     */
    private val expanded = mutableSetOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CustomRecyclerViewHolder(DictionaryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CustomRecyclerViewHolder, position: Int) {
        val article = articles[position]
        holder.binding.tvTitle.text = article.title
        holder.binding.tvContent.text = article.value
        holder.binding.tvContent.visibility = if (position in expanded) View.VISIBLE else View.GONE
    }

    override fun getItemCount() = articles.size

    inner class CustomRecyclerViewHolder(val binding: DictionaryRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.holder = this
        }

        fun onClick() {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // remove returns false when the row was closed. That one call closes an open row and
            // also tells when a closed one must be opened.
            if (!expanded.remove(position)) {
                expanded.add(position)
                onExpand(position)
            }
            notifyItemChanged(position)
        }

        fun share() {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            activity.shareText(articles[position].title + "\n\n" + articles[position].value)
        }
    }
}
