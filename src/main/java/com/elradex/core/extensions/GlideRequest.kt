/*
 * Turns a Glide request into a suspending call. readResource attaches a listener that resumes the
 * coroutine with the loaded resource, or with the load error, and then submits the request.
 */
package com.elradex.core.extensions

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elradex.GlideRequest

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private suspend inline fun <reified TranscodeType : Any> GlideRequest<TranscodeType>.readResource(): TranscodeType = suspendCancellableCoroutine { continuation ->
    listener(object : RequestListener<TranscodeType> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<TranscodeType>?, isFirstResource: Boolean): Boolean {
            // A null GlideException is replaced with UnknownError, so a failed load always resumes
            // the coroutine with an exception.
            val error = e ?: UnknownError("Unknown Glide exception")
            continuation.resumeWithException(error)
            // Returning true marks the event as handled, so Glide does not also notify the target.
            return true
        }

        override fun onResourceReady(resource: TranscodeType, model: Any?, target: Target<TranscodeType>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            continuation.resume(resource)
            return true
        }
    })
    submit()
}
