/*
 * Turns a Play services Task into a suspending call: the completion listener resumes with the
 * task's result, or throws the task's exception.
 */
package com.elradex.core.extensions

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Suspends until the task completes; its result, or its exception thrown. */
suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    addOnCompleteListener {
        val error = it.exception
        @Suppress("UNCHECKED_CAST")
        if (error == null) continuation.resume(it.result as T) else continuation.resumeWithException(error)
    }
}
