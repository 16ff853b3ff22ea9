// Stand-in for SeekBarCompat (the library is not served): a SeekBar whose progress and thumb colours can be set.
package app.minimize.com.seek_bar_compat

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.SeekBar

class SeekBarCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = android.R.attr.seekBarStyle) : SeekBar(context, attrs, defStyleAttr) {

    fun setProgressColor(color: Int) {
        progressTintList = ColorStateList.valueOf(color)
    }

    fun setThumbColor(color: Int) {
        thumbTintList = ColorStateList.valueOf(color)
    }
}
