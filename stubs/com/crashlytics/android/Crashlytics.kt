// Stand-in for Crashlytics (the library is not served): nothing is sent; exceptions go to the log
// with the keys set so far.
package com.crashlytics.android

import android.util.Log

object Crashlytics {
    private const val TAG = "Crashlytics"
    private val keys = LinkedHashMap<String, Any?>()

    @JvmStatic
    fun setInt(key: String, value: Int) {
        synchronized(keys) { keys[key] = value }
    }

    @JvmStatic
    fun setString(key: String, value: String?) {
        synchronized(keys) { keys[key] = value }
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.w(TAG, synchronized(keys) { keys.toString() }, throwable)
    }
}
