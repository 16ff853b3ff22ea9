/*
 * Binds each comment of a FirebaseUI recycler query to a row of two text views, the author's
 * display name and the content. FirebaseUI keeps the rows in step with the query while it listens.
 */
package com.elradex.cloud.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elradex.R
import com.elradex.models.Comment
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.firebase.database.Query

/**
 * The comments under [ref] (one child per comment, oldest first), each as its author's name and
 * text. Call startListening and stopListening around its use.
 */
class CommentsAdapter(ref: Query) : FirebaseRecyclerAdapter<Comment, CommentsAdapter.CommentViewHolder>(
        FirebaseRecyclerOptions.Builder<Comment>().setQuery(ref, Comment::class.java).build()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.comment_row, parent, false))

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int, model: Comment) {
        holder.tvCommentAuthor.text = model.author.displayName
        holder.tvCommentContent.text = model.content
    }

    /**
     * Finds both text views once, when the row is created, so binding only sets their text.
     */
    class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCommentAuthor: TextView = view.findViewById(R.id.tvCommentAuthor)
        val tvCommentContent: TextView = view.findViewById(R.id.tvCommentContent)
    }
}
