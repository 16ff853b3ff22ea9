/*
 * An item decoration that reserves space below each row and paints a divider into it.
 * getItemOffsets adds the divider's height under every row, so the layout leaves a gap. onDraw
 * runs before the children are drawn and paints the divider into each visible child's gap.
 */
package com.elradex.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Draws a divider under every row of a vertical list; without a drawable, the theme's list
 * divider.
 */
class DividerItemDecoration(context: Context, divider: Drawable?) : RecyclerView.ItemDecoration() {
    /**
     * The styled attributes are recycled right after the read. If the theme has no list divider,
     * the drawable stays null and nothing is reserved or drawn.
     */
    private val divider: Drawable? = divider ?: context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        getDrawable(0).also { recycle() }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // coerceAtLeast turns the -1 intrinsic height of a drawable with no fixed size into 0,
        // instead of a negative offset.
        outRect.set(0, 0, 0, divider?.intrinsicHeight?.coerceAtLeast(0) ?: 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Adding the bottom margin starts the divider where the gap opened by getItemOffsets
            // begins. For example, a child ending at 200 with margin 8 and a 2-pixel divider draws
            // from 208 to 210.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
