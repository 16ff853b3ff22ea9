/*
 * Holds the photo feed's state in a view model. A hashtag search request is posted as an Event so
 * that it is taken only once. The hashtag list is read from Firebase once, as soon as the view
 * model is created.
 */
package com.elradex.fragments

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.elradex.core.extensions.readDataSnapshot
import com.elradex.events.Event
import com.elradex.utils.FirebaseUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * The photo feed's state: the hashtag to search for next, and the hashtags in use for the search
 * suggestions.
 */
class PhotosViewModel : ViewModel() {

    /**
     * Wrapping in Event lets an EventObserver take each hashtag once, even when an observer is
     * attached again.
     */
    val searchForHashTag = MutableLiveData<Event<String>>()

    /** The keys under tags/, read once; empty when they can't be read. */
    val tags: Deferred<List<String>> = GlobalScope.async(Dispatchers.Main) {
        try {
            // Runs on the main dispatcher from construction on, whether or not tags is ever
            // awaited. Children with a null key are dropped.
            FirebaseUtil.tagsRef.readDataSnapshot().children.mapNotNull { it.key }
        } catch (e: Exception) {
            // Any failure turns into an empty list, so awaiting tags never throws from the read.
            emptyList<String>()
        }
    }
}
