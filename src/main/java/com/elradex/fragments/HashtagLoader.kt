/*
 * Reads the tag entries under the database tags reference and turns each into a Hashtag. It
 * installs them as suggestions on the search auto-complete field, with a HashtagItemClickListener
 * that submits the chosen tag through this loader's fragment.
 */
package com.elradex.fragments

import android.support.v7.widget.SearchView
import com.crashlytics.android.Crashlytics
import com.google.firebase.database.DataSnapshot
import com.hendraanggrian.appcompat.socialview.Hashtag
import com.elradex.adapters.HashtagArrayAdapter
import com.elradex.core.extensions.readDataSnapshot
import com.elradex.utils.FirebaseUtil

class HashtagLoader(val fragment: PhotosFragment, val searchAutoComplete: SearchView.SearchAutoComplete) {

    suspend fun load() {
        try {
            // Snapshots that don't exist or have no key are skipped
            val hashtags: List<Hashtag> = FirebaseUtil.tagsRef.readDataSnapshot()
                    .children
                    .mapNotNull { dataSnapshot: DataSnapshot ->
                        if (dataSnapshot.exists()) {
                            // The Hashtag count is the tag's number of children, narrowed from
                            // Long to Int.
                            dataSnapshot.key?.let { Hashtag(it, dataSnapshot.childrenCount.toInt()) }
                        } else null
                    }
            // activity!! throws if the fragment has no activity; the catch below handles that like
            // any other failure.
            HashtagArrayAdapter(fragment.activity!!).apply {
                addAll(hashtags)
                searchAutoComplete.setAdapter(this)
                searchAutoComplete.onItemClickListener = HashtagItemClickListener(this@HashtagLoader)
            }
        } catch (e: Exception) {
            // Exceptions are reported and printed but not rethrown to the caller of load.
            Crashlytics.logException(e)
            e.printStackTrace()
        }
    }
}
