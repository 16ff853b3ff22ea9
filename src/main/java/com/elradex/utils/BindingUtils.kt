/*
 * Data-binding adapters: one loads an image URL into an ImageView through Glide, and a two-way
 * pair turns a bound Double into text and parses edited text back.
 */
package com.elradex.utils

import android.databinding.BindingAdapter
import android.databinding.InverseMethod
import android.widget.ImageView
import android.widget.TextView
import com.elradex.GlideApp
import com.elradex.R
import java.util.Locale

object BindingUtils {
    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageUrl(view: ImageView, url: String) {
        GlideApp.with(view.context).load(url).into(view)
    }

    @InverseMethod("toDouble")
    @JvmStatic fun toString(view: TextView, oldValue: Double, decimalPlaces: Int, value: Double): String {
        // When the text is empty for zero, or already parses to the value, the view's own text is
        // returned, so the user's typing is kept: "1.5" stays instead of becoming "1.50" at two
        // places.
        if (view.text.toString().isEmpty() && value == 0.0) return view.text.toString()
        try {
            if (view.text.toString().toDouble() == value) return view.text.toString()
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
        }
        return String.format(Locale.ENGLISH, "%." + decimalPlaces + "f", value)
    }

    @JvmStatic
    fun toDouble(view: TextView, oldValue: Double, decimalPlaces: Int, value: String): Double {
        if (value.isEmpty()) return 0.0
        try {
            return value.toDouble()
        } catch (exception: NumberFormatException) {
            // Unparseable text marks the view with an error, and the previous bound value is kept.
            view.error = view.resources.getString(R.string.error)
        }
        return oldValue
    }

}
