/*
 * Turns the Realtime Database's one-time value read into a suspending call. The listener resumes
 * the caller with the snapshot or throws the database error as an exception, and readValue maps
 * the snapshot to a class.
 */
package com.elradex.core.extensions

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/** Reads the data under this reference or query once. */
suspend fun Query.readDataSnapshot(): DataSnapshot = suspendCoroutine { continuation ->
    addListenerForSingleValueEvent(object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) = continuation.resume(dataSnapshot)

        // A cancelled read, such as one the database rules deny, reaches the caller as a thrown
        // exception.
        override fun onCancelled(databaseError: DatabaseError) = continuation.resumeWithException(databaseError.toException())
    })
}

/** Reads the value under this reference once, as [type]; null when there is none. */
suspend fun <T> Query.readValue(type: Class<T>): T? = readDataSnapshot().getValue(type)
