package com.elradex.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.support.v7.content.res.AppCompatResources
import android.os.Environment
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

    /** Whether this is a debug build; this code is built as a release. */
    @JvmStatic
    fun isDebug(): Boolean = false

    /** A drawable, vector ones included on every Android version. */
    @JvmStatic
    fun getVectorDrawable(context: Context, @DrawableRes resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)
}
