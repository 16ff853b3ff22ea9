package com.elradex.utils

import android.content.Context
import com.google.android.gms.ads.AdRequest

object Utils {
    /** The flavour this code is built as. */
    private const val FLAVOR = "pro"

    @JvmStatic
    fun isProVersion(): Boolean = FLAVOR == "pro"

    @JvmStatic
    fun isFreeVersion(): Boolean = FLAVOR == "free"

    @JvmStatic
    fun createAdRequest(context: Context): AdRequest = AdRequest.Builder().build()
}
