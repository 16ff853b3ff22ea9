package com.elradex.utils

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.support.design.widget.Snackbar
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.elradex.R
import com.google.android.gms.ads.AdRequest

object Utils {
    /** The flavour this code is built as. */
    private const val FLAVOR = "pro"

    @JvmStatic
    fun isProVersion(): Boolean = FLAVOR == "pro"

    @JvmStatic
    fun isFreeVersion(): Boolean = FLAVOR == "free"

    @JvmStatic
    fun isExternalStorageWritable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    @JvmStatic
    fun isExternalStorageReadable(): Boolean =
            Environment.getExternalStorageState() in setOf(Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY)

    @JvmStatic
    fun createAdRequest(context: Context): AdRequest = AdRequest.Builder().build()

    /** Hides the soft keyboard of the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Tells, on [view], that a feature needs the pro version; the pro version has them all. */
    @JvmStatic
    fun showProVersionFeature(view: View, context: Context) {
        if (isFreeVersion()) Snackbar.make(view, context.getString(R.string.pro_feature), Snackbar.LENGTH_LONG).show()
    }
}
