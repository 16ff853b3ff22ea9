package com.elradex

import android.util.Log

/**
 * The app's log: debug and error lines under one tag.
 */
object LogUtils {
    private const val TAG = "VapeTool"

    @JvmStatic
    fun d(message: String) = d(TAG, message)

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }
}
