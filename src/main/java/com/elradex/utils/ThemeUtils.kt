/*
 * Reads a theme attribute through a TypedArray that is recycled right after the value is taken.
 */
package com.elradex.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.AttrRes

object ThemeUtils {

    /** The drawable that the context's theme gives [attr]; null when it gives none. */
    fun resolveDrawable(context: Context, @AttrRes attr: Int): Drawable? {
        val values = context.obtainStyledAttributes(intArrayOf(attr))
        // also recycles only after getDrawable has returned, since a recycled array can't be read.
        return values.getDrawable(0).also { values.recycle() }
    }
}
