/*
 * Uploads a new photo: the bitmap is compressed to JPEG, a fresh key is pushed under the gears
 * reference, and the bytes are stored as the key plus .jpg. Then the photo record and one index
 * entry per lower-cased hashtag are written in a single updateChildren call. The database write
 * starts only after the storage upload finishes, so a failed upload leaves no record. Any
 * exception is logged and returned as an UploadNewPhotoError.
 */
package com.elradex.features.photos

import android.graphics.Bitmap
import com.crashlytics.android.Crashlytics
import com.google.firebase.database.ServerValue
import com.elradex.LogUtils
import com.elradex.core.exception.Failure
import com.elradex.core.extensions.await
import com.elradex.core.functional.Either
import com.elradex.core.interactor.UseCase
import com.elradex.models.Photo
import com.elradex.utils.FirebaseUtil
import java.io.ByteArrayOutputStream

class UploadNewPhoto : UseCase<Photo, NewPhotoParams>() {
    private fun convertToByteArray(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos)
        return baos.toByteArray()
    }

    suspend override fun run(params: NewPhotoParams): Either<Failure, Photo> {
        val (bitmap, label, author, hashTags) = params
        val data = convertToByteArray(bitmap)
        // A null key returns a failure before anything is uploaded.
        val key = FirebaseUtil.gearsRef.push().key
                ?: return Either.Left(Failure.CouldNotCreateNewPhotoError())
        val photoRef = FirebaseUtil.gearStorageRef.child("$key.jpg")
        val newPhoto = Photo(
                uid = key,
                author = author,
                description = label,
                status = 10,
                timestamp = ServerValue.TIMESTAMP,
                width = bitmap.width,
                height = bitmap.height,
                tags = hashTags)
        val updates = HashMap<String, Any>()
        // Keys are paths from the base reference, so tags ["Cat"] also add tagsPath + "cat/" + key
        // = true beside this record.
        updates[FirebaseUtil.gearsPath + key] = newPhoto.toMap()
        // Index the photo under each lower-cased tag in the same update
        hashTags.map { it.lowercase() }.forEach { updates[FirebaseUtil.tagsPath + it + "/" + key] = true }

        return try {
            val uploadTask = photoRef.putBytes(data)
            uploadTask.await()
            FirebaseUtil.baseRef.updateChildren(updates as Map<String, Any>).await()
            Either.Right(newPhoto)
        } catch (e: Exception) {
            LogUtils.e(TAG, "Unable to create new photo: ${e.message}")
            Crashlytics.logException(e)
            Either.Left(Failure.UploadNewPhotoError(e.message))
        }
    }

    companion object {
        val TAG: String = UploadNewPhoto::class.java.canonicalName!!
    }
}
