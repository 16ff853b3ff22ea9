/*
 * Base holder for online liquid rows: subclasses implement bindLiquid and must call setData before
 * bindTitle or anything else reading currentLiquid, since it is lateinit and an earlier read
 * throws. bindTitle dims the name by the liquid's status, shows name and author, and loads the
 * author's avatar from cloud storage with Glide.
 */
package com.elradex.viewholders.liquid

import android.content.Context
import android.support.annotation.StringRes
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.google.firebase.storage.StorageReference
import com.elradex.GlideApp
import com.elradex.cloud.adapters.LiquidsOnlineAdapter
import com.elradex.models.Liquid
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.Utils
import com.elradex.vapetoolpro.R

import de.hdodenhof.circleimageview.CircleImageView

abstract class LiquidOnlineVH(itemView: View, adapter: LiquidsOnlineAdapter) : RecyclerView.ViewHolder(itemView) {

    protected val tvLiquidName: TextView = itemView.findViewById(R.id.tvLiquidName)
    protected val tvAuthor: TextView = itemView.findViewById(com.elradex.R.id.tvAuthor)
    protected val ivAuthorImage: CircleImageView = itemView.findViewById(R.id.ivAuthorImage)
    internal val context: Context = itemView.context
    internal var adapter: LiquidsOnlineAdapter = adapter
    internal lateinit var currentLiquid: Liquid

    fun setData(liquid: Liquid) {
        this.currentLiquid = liquid
    }

    protected fun showMessage(@StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    protected fun bindTitle() {
        // Status 10 shows the name fully opaque, 5 at 0.69 and 0 at 0.5; any other value leaves
        // whatever alpha the recycled view had before.
        when (currentLiquid.status) {
            10
                -> tvLiquidName.alpha = 1f
            5
                -> tvLiquidName.alpha = 0.69f
            0
            -> tvLiquidName.alpha = 0.5f
        }

        tvLiquidName.text = currentLiquid.name
        tvAuthor.text = currentLiquid.author.displayName

        // Avatars are stored under the author's uid with a .jpg suffix; if loading fails, a
        // no-avatar vector drawable is shown instead.
        val userImageStorageRef: StorageReference = FirebaseUtil.userImageStorageRef.child("${currentLiquid.author.uid}.jpg")
        GlideApp.with(context)
                .load(userImageStorageRef)
                .skipMemoryCache(false)
                .error(Utils.getVectorDrawable(context, com.elradex.R.drawable.ic_user_no_avatar))
                .into(ivAuthorImage)
    }

    abstract fun bindLiquid(liquid: Liquid)
    open fun clearData() {
    }
}
