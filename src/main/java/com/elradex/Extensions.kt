/*
 * Small Kotlin extensions and listener adapters used across the UI. They cover preference reads,
 * view visibility and child access, image loading through Glide, single-lambda adapters for
 * SeekBar and TextWatcher callbacks, and numeric text updates that avoid needless rewrites. They
 * also cover short toasts, shake, fade and progress-bar animations built on YoYo, and Date to
 * Calendar conversion.
 */
package com.elradex

import android.content.Context
import android.content.SharedPreferences
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.Pinkamena
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdView
import com.elradex.utils.Utils

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

import java.util.Calendar
import java.util.Date

/**
 * A stored value of zero or less, such as 0 or -1.5, falls back to defValue, as does a missing
 * key.
 */
fun SharedPreferences.getPositiveFloat(key: String, defValue: Float): Float = getFloat(key, defValue).let { if (it <= 0) defValue else it }

/**
 * This builds a new list on each access by indexing 0 until childCount, so it is a snapshot of the
 * current children.
 */
val ViewGroup.children: List<View>
    get() = (0 until childCount).map { getChildAt(it) }

fun View.show() = this.setVisibility(View.VISIBLE)
/**
 * GONE also releases the view's layout space, unlike INVISIBLE.
 */
fun View.hide() = this.setVisibility(View.GONE)

fun ImageView.loadUrl(url: String) {
    GlideApp.with(context).load(url).into(this)
}

/**
 * Only progress changes reach update; the touch start and stop callbacks do nothing.
 */
fun onProgressChanged(update: (progress: Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = update(progress)
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}

fun onTextChanged(update: (text: CharSequence?) -> Unit) = object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // A NumberFormatException thrown by update is swallowed, so a lambda that parses partial
        // input such as "-" or "" does not crash. Other exceptions still propagate.
        try {
            update(text)
        } catch (ignored: NumberFormatException) {
        }
    }
}

fun AdView.requestAd() {
    Pinkamena.DianePie()
}

fun AdView.requestAd(context: Context) {
    Utils.createAdRequest(context)
    Pinkamena.DianePie()
}

/**
 * This compares parsed numbers rather than strings, so text "0.50" is left alone for value 0.5.
 * That avoids rewriting the field and re-firing its TextWatchers. A null value changes nothing.
 */
fun TextView.setIfDiffer(value: Double?) {
    value?.let {
        if (text.toString().toDoubleOrNull() != value)
            text = value.toString()
    }
}

fun TextView.setIfDiffer(value: Int?) {
    value?.let {
        if (text.toString().toIntOrNull() != value)
            text = value.toString()
    }
}

fun shakeViews(vararg views: View) {
    views.forEach {
        YoYo.with(Techniques.Shake)
                .duration(600)
                .playOn(it)
    }
}

fun show(context: Context, @StringRes message: Int) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
fun show(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

fun Fragment.showMessage(@StringRes message: Int) = Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show()
fun Fragment.showMessage(message: String) = Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show()

/**
 * progressiveStart begins as the fade-in starts, and the view is set VISIBLE only when the 1000 ms
 * animation ends.
 */
fun SmoothProgressBar.start() {
    YoYo.with(Techniques.FadeInDown)
            .duration(1000)
            .onStart { progressiveStart() }
            .onEnd { show() }
            .playOn(this)
}

fun SmoothProgressBar.stop() {
    YoYo.with(Techniques.FadeOutUp)
            .duration(1000)
            .onStart { progressiveStop() }
            .onEnd { hide() }
            .playOn(this)
}

/**
 * Uses Calendar.getInstance, so the result has the default time zone and locale, set to this
 * Date's instant.
 */
fun Date.toCalendar(): Calendar = Calendar.getInstance().also { it.time = this }
