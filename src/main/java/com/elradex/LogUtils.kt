/*
 * Wraps android.util.Log so Java can call these as static methods. The overloads without a tag use
 * the shared VapeTool tag.
 */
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

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    /** A debug line made from a format and its arguments. */
    @JvmStatic
    fun d(format: String, vararg args: Any?) = d(TAG, String.format(format, *args))
}
