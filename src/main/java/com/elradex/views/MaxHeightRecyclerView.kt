/*
 * Caps how tall the list measures itself. onMeasure swaps the height spec for an AT_MOST spec of
 * maxHeight, unless the parent already limits the height to maxHeight or less.
 */
package com.elradex.views

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View

/**
 * A RecyclerView no taller than [maxHeight] pixels (the layout's android:maxHeight); past that its
 * rows scroll.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        RecyclerView(context, attrs, defStyle) {

    /**
     * Read in pixels from the layout. Without the attribute it is Int.MAX_VALUE, which turns the
     * cap off, and a later change takes effect on the next measure pass.
     */
    var maxHeight: Int = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight)).run {
        getDimensionPixelSize(0, Int.MAX_VALUE).also { recycle() }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val parentLimited = View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.UNSPECIFIED && View.MeasureSpec.getSize(heightSpec) <= maxHeight
        // For example, maxHeight 300 under an EXACTLY 500 spec becomes AT_MOST 300, while under
        // AT_MOST 250 the parent's spec is kept.
        val limit = if (maxHeight == Int.MAX_VALUE || parentLimited) heightSpec else View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, limit)
    }
}
