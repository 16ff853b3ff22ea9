/*
 * Shows Photo records from a Firebase query in a RecyclerView and, in the free version, mixes in
 * ad-type rows at a period read from remote config. getItemViewType picks the type for each
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder binds photo rows
 * through PhotoViewHolder. Data-change callbacks and recycling are passed on to the injected
 * listener and the photo holder.
 */
package com.elradex.cloud.adapters.photos

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.Pinkamena
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.android.gms.ads.AdView
import com.google.firebase.database.Query
import com.elradex.R
import com.elradex.cloud.adapters.OnDataLoadedListener
import com.elradex.cloud.adapters.OnShowPreviewListener
import com.elradex.models.Photo
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.Utils
import com.elradex.viewholders.PhotoViewHolder

class PhotoOnlineAdapter(
        ref: Query,
        private val showPreviewListener: OnShowPreviewListener,
        private val dataLoadedListener: OnDataLoadedListener,
        private val onHashTagClicked: (String) -> Unit,
        options: FirebaseRecyclerOptions<Photo> = FirebaseRecyclerOptions.Builder<Photo>()
                .setQuery(ref, Photo::class.java)
                .build()
) : FirebaseRecyclerAdapter<Photo, RecyclerView.ViewHolder>(options) {

    /**
     * Read once when the adapter is built; a value of 0 turns ad rows off.
     */
    val adPeriod = FirebaseUtil.remoteConfig.getLong("online_banner_ad_period").toInt()

    override fun getItemViewType(position: Int): Int {
        // With a period of 5, positions 0, 5 and 10 are ad rows, so position 0 is an ad whenever
        // the period is nonzero.
        return if (!Utils.isFreeVersion() || adPeriod == 0) PHOTO_TYPE else {
            if (position % adPeriod == 0) AD_TYPE else PHOTO_TYPE
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, photo: Photo) {
        if (getItemViewType(position) == AD_TYPE) {
            viewHolder as AdViewHolder
            Pinkamena.DianePie()
        } else
            (viewHolder as PhotoViewHolder).bindView(photo)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == AD_TYPE) {
            val inflater = LayoutInflater.from(parent.context)
            val adView = inflater.inflate(R.layout.adview_banner_viewholder, parent, false)
            AdViewHolder(adView)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.photo_view_holder, parent, false)
            PhotoViewHolder(view, showPreviewListener, onHashTagClicked)
        }

    }

    override fun onDataChanged() {
        super.onDataChanged()
        dataLoadedListener.onDataLoaded()
    }

    /**
     * The safe cast skips ad holders, so only photo holders get the recycle call.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? PhotoViewHolder)?.onRecycleItemView()
    }

    /**
     * Holds the uid of each loaded photo in adapter order, with its capacity preset to the item
     * count.
     */
    val allKeys: ArrayList<String> get() {
        val keys = ArrayList<String>(itemCount)
        for (snapshot in snapshots) {
            keys.add(snapshot.uid)
        }
        return keys
    }

    class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val adView = view as AdView
        fun loadAd() {
            Pinkamena.DianePie()
        }
    }


    companion object {
        private const val TAG = "PhotoOnlineAdapter"
        /**
         * Layout ids double as view types, so each type maps directly to the layout inflated for
         * it.
         */
        const val AD_TYPE = R.layout.adview_banner_viewholder
        const val PHOTO_TYPE = R.layout.photo_view_holder

    }

}
