/*
 * Groups stateless helpers used across screens: flavour checks, storage state, duration and name
 * formatting, theme colours, keyboard and snackbar calls. The flavour is fixed in FLAVOR, so every
 * pro or free branch here always resolves the same way. Resource-backed lookups fall back instead
 * of throwing when an index or code has no entry.
 */
package com.elradex.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.support.v7.content.res.AppCompatResources
import android.os.Environment
import android.support.design.widget.Snackbar
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.elradex.R
import com.google.android.gms.ads.AdRequest
import java.io.File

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

    /** The steeping periods offered to the user: (label, days), in the order of R.array.steeping_period_names. */
    @JvmStatic
    fun getPeriodsList(context: Context): List<Pair<String, Int>> =
            context.resources.getStringArray(R.array.steeping_period_names).zip(context.resources.getIntArray(R.array.steeping_period_days).toList())

    /** Minutes as "2 h 30 min", "2 h" or "30 min". */
    @JvmStatic
    fun formatDuration(context: Context, minutes: Int): String = when {
        // 45 gives the minutes string; zero and negative values land here too.
        minutes < 60 -> context.getString(R.string.duration_minutes, minutes)
        // 120 gives the hours string with 2; 150 goes on to the last branch with 2 and 30.
        minutes % 60 == 0 -> context.getString(R.string.duration_hours, minutes / 60)
        else -> context.getString(R.string.duration_hours_minutes, minutes / 60, minutes % 60)
    }

    /** Hides the soft keyboard of the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // With no focused view there is no window token to use, so nothing is hidden.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Creates the folders that exports are written to. */
    @JvmStatic
    fun deployFolderStructures() {
        // mkdirs also creates missing parents, and it returns false rather than throwing when the
        // folder exists or can't be made.
        File(Constants.Locations.FLAVOR_EXPORT_CSV_LOCATION).mkdirs()
    }

    /** Tells the user, under [view], that a feature needs the pro version. */
    @JvmStatic
    fun showProVersionFeature(view: View) = Snackbar.make(view, R.string.pro_feature, Snackbar.LENGTH_LONG).show()

    /** Tells, on [view], that a feature needs the pro version; the pro version has them all. */
    @JvmStatic
    fun showProVersionFeature(view: View, context: Context) {
        // isFreeVersion is false here, so this never shows, unlike the one-argument form, which
        // always does.
        if (isFreeVersion()) Snackbar.make(view, context.getString(R.string.pro_feature), Snackbar.LENGTH_LONG).show()
    }
    /** Whether this is a debug build; this code is built as a release. */
    @JvmStatic
    fun isDebug(): Boolean = false

    /** A drawable, vector ones included on every Android version. */
    @JvmStatic
    fun getVectorDrawable(context: Context, @DrawableRes resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    /**
     * Pixel width from the current display metrics, so it follows the current orientation.
     */
    @JvmStatic
    fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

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
