/*
 * Shows the photos returned by a Firebase Realtime Database query as PhotoViewHolder rows in a
 * RecyclerView, and passes each holder's attach, detach and recycle events on to the holder. By
 * default the query is wrapped in FirebaseRecyclerOptions. A callback runs after every data
 * change. A configured interval marks some rows as headers. Screen width is measured when the
 * first holder is created and then shared by all later holders.
 */
package com.elradex.cloud.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.Query
import com.elradex.AppConfig
import com.elradex.models.Photo
import com.elradex.holders.PhotoViewHolder
import com.elradex.repository.CoilsFirebaseRepository
import com.elradex.repository.PhotosRepository
import com.elradex.utils.ScreenUtils
import com.elradex.vapetoolpro.R

class PhotoOnlineAdapter(
    query: Query,
    private val listener: OnPhotoClickListener,
    private val dataLoadedListener: () -> Unit,
    private val onHashTagClicked: (hashtag: String) -> Unit,
    private val coilsFirebaseRepository: CoilsFirebaseRepository,
    private val photosRepository: PhotosRepository,
    private val firebaseAnalytics: FirebaseAnalytics,
    options: FirebaseRecyclerOptions<Photo> = FirebaseRecyclerOptions.Builder<Photo>()
        .setQuery(query, Photo::class.java)
        .build()
) : FirebaseRecyclerAdapter<Photo, PhotoViewHolder>(options) {


    /**
     * Read once when the adapter is built; a value of zero turns headers off.
     */
    private val headerInterval = AppConfig.Settings.photoHeaderInterval()
    private var screenWidth: Int? = null

    override fun onViewRecycled(holder: PhotoViewHolder) = holder.onRecycled()

    override fun onDataChanged() {
        super.onDataChanged()
        // Called after super so the listener sees the updated snapshot list.
        dataLoadedListener()
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int, model: Photo) =
        holder.bind(model, getItemViewType(position) == 0)

    // View type 0 marks every headerInterval-th photo as a header row
    override fun getItemViewType(position: Int) = when {
        // Checked first so a zero interval never reaches the modulo below, which would throw
        // ArithmeticException.
        !ScreenUtils.isHeaderEnabled() || headerInterval == 0 -> R.layout.photo_view_holder
        // With an interval of 5, positions 0, 5 and 10 get type 0.
        position % headerInterval == 0 -> 0
        else -> R.layout.photo_view_holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // Both view types inflate the same layout; a row only becomes a header through the flag
        // passed in onBindViewHolder.
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.photo_view_holder, parent, false)
        if (screenWidth == null)
            // Requires the parent's context to be an Activity.
            screenWidth = ScreenUtils.getScreenWidth(parent.context as Activity)
        return PhotoViewHolder(inflater, screenWidth!!, listener, onHashTagClicked, coilsFirebaseRepository, photosRepository, firebaseAnalytics)
    }

    override fun onViewAttachedToWindow(holder: PhotoViewHolder) = holder.onAttachedToWindow()

    override fun onViewDetachedFromWindow(holder: PhotoViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetachedFromWindow()
    }

    fun getUids(): ArrayList<String> {
        // Uids follow snapshot order, which matches adapter positions.
        val uids = ArrayList<String>(itemCount)
        for (photo in snapshots) {
            uids.add(photo.uid)
        }
        return uids
    }

    companion object
}
