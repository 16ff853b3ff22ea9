// Stand-in for SeekBarCompat (the library is not served): callers use only SeekBar's own members.
package app.minimize.com.seek_bar_compat

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

class SeekBarCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = android.R.attr.seekBarStyle) : SeekBar(context, attrs, defStyleAttr)
