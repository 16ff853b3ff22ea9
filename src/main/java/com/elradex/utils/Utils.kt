package com.elradex.utils

import android.app.Activity
import android.content.Context
import android.os.Environment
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

    @JvmStatic
    fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val token = (activity.currentFocus ?: activity.window.decorView).windowToken
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }

    /** The theme's colour for [attr], or [default] when the theme has none. */
    @JvmStatic
    fun obtainStyledColor(context: Context, attr: Int, default: Int): Int =
            context.obtainStyledAttributes(intArrayOf(attr)).run { getColor(0, default).also { recycle() } }

    /** "Single coil", "Dual coil"...; setups past the named ones print as their number. */
    @JvmStatic
    fun setupIndexToString(context: Context, setup: Int): String =
            context.resources.getStringArray(R.array.coil_setups).getOrElse(setup - 1) { setup.toString() }

    /** The name of a coil type code; -1 is custom, and so is any code without a name. */
    @JvmStatic
    fun typeIndexToString(context: Context, type: Int): String =
            context.getString(Constants.COIL_TYPES.firstOrNull { it.uid == type }?.name ?: R.string.coil_type_custom)
}
