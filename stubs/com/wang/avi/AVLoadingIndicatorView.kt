// Stand-in for AVLoadingIndicatorView (the library is not served): the platform's indeterminate
// spinner; callers only show and hide it through its visibility.
package com.wang.avi

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class AVLoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = android.R.attr.progressBarStyle) : ProgressBar(context, attrs, defStyleAttr) {
    /**
     * Unlike the library's view, which is a View drawing its own indicator, no indicatorName or
     * indicatorColor attribute is read here.
     */
    init {
        isIndeterminate = true
    }
}
