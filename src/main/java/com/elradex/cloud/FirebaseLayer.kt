package com.elradex.cloud

import android.util.SparseArray
import com.elradex.utils.UserNotLoggedInException
import com.google.firebase.database.DataSnapshot

/**
 * Keeps one kind of object in step between the local database and its cloud path.
 */
interface FirebaseLayer<T> {

    /** Gives the signed-in user's uid and authorship to what needs it and writes the items to the cloud. */
    @Throws(UserNotLoggedInException::class)
    fun pushObjects(cloudFriendlyMap: SparseArray<T>): SparseArray<T>

    /** The listener hears a short message once a push has been written. */
    fun setOnCompleteListener(listener: (String) -> Unit): FirebaseLayer<T>

    /** Merges the cloud copy (the user's items) with the local one, pushes the result and stores it locally. */
    fun sync(dataSnapshot: DataSnapshot)
}
