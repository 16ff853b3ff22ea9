/*
 * Holds the state for composing a new photo post: a picked image and the hashtags read from
 * Firebase's tags reference. fetchHashTags reads on the main dispatcher, publishes to the hashTags
 * LiveData and logs failures instead of rethrowing them. upload hands everything to UploadNewPhoto
 * and routes its result to one of two callbacks.
 */
package com.elradex.cloud.activities

import android.graphics.Bitmap
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.crashlytics.android.Crashlytics
import com.hendraanggrian.appcompat.socialview.Hashtag
import com.elradex.core.exception.Failure
import com.elradex.core.extensions.readDataSnapshot
import com.elradex.features.photos.NewPhotoParams
import com.elradex.features.photos.UploadNewPhoto
import com.elradex.models.Author
import com.elradex.models.Photo
import com.elradex.utils.FirebaseUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewPhotoViewModel(private val uploadNewPhoto: UploadNewPhoto) : ViewModel() {

    val image = MutableLiveData<Bitmap>()
    val hashTags = MutableLiveData<List<Hashtag>>()

    /**
     * Returns the launched Job so a caller can cancel or join the read.
     */
    fun fetchHashTags(): Job = GlobalScope.launch(Dispatchers.Main) {
        try {
            val hashTags: List<Hashtag> = FirebaseUtil.tagsRef
                    .readDataSnapshot().children
                    .filter { it.exists() }
                    .map {
                        // Each child's key and child count build one Hashtag, so a child "sunset"
                        // holding 3 entries gives Hashtag("sunset", 3); a null key yields null,
                        // which filterNotNull then drops.
                        Hashtag(it.key ?: return@map null, it.childrenCount.toInt())
                    }.filterNotNull()
            this@NewPhotoViewModel.hashTags.value = hashTags
        } catch (e: Exception) {
            // On any read error, hashTags keeps its previous value.
            Crashlytics.logException(e)
            e.printStackTrace()
        }
    }

    fun upload(image: Bitmap, postText: String, author: Author, hashTags: List<String>, success: (Photo) -> Unit, failure: (Failure) -> Unit) {
        uploadNewPhoto.execute(NewPhotoParams(image, postText, author, hashTags)) {
            it.either(failure, success)
        }
    }
}
