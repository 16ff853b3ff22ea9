// Stand-in for MPAndroidChart's HorizontalBarChart (the library is not served): one plain
// horizontal bar per entry, the smallest x at the bottom, lengths scaled to the largest value.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData

class HorizontalBarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<BarData>(context, attrs) {

    val xAxis = XAxis()
    var isScaleXEnabled = true
    var isScaleYEnabled = true
    private var pinchZoom = false

    /**
     * The flag is only stored. This stub has no zooming or dragging at all, and it never reads
     * isScaleXEnabled or isScaleYEnabled. In MPAndroidChart, these settings control pinch and axis
     * scaling.
     */
    fun setPinchZoom(enabled: Boolean) {
        pinchZoom = enabled
    }

    /** This chart has no zoom, so it always fits the screen. */
    fun fitScreen() {
        invalidate()
    }

    /** Entries in drawing order, bottom row first. */
    private fun rows() = entries.indices.sortedBy { entries[it].x }

    private fun rowHeight() = (height - paddingTop - paddingBottom).toFloat() / entries.size.coerceAtLeast(1)

    override fun indexAt(x: Float, y: Float): Int {
        val rows = rows()
        val row = ((height - paddingBottom - y) / rowHeight()).toInt()
        return if (y > paddingTop && row in rows.indices) rows[row] else -1
    }

    override fun onDraw(canvas: Canvas) {
        val dataSet = data?.dataSet
        if (dataSet != null && dataSet.values.isNotEmpty()) {
            val maxY = dataSet.values.maxOf { it.y }.coerceAtLeast(Float.MIN_VALUE)
            val left = paddingLeft.toFloat()
            val span = (width - paddingLeft - paddingRight).toFloat()
            val rowHeight = rowHeight()
            rows().forEachIndexed { row, index ->
                val entry = dataSet.values[index]
                val bottom = height - paddingBottom - row * rowHeight - rowHeight * 0.075f
                val top = bottom - rowHeight * 0.85f
                val right = left + span * (entry.y.coerceAtLeast(0f) / maxY)
                paint.style = Paint.Style.FILL
                paint.color = if (index == selected) dataSet.highLightColor else dataSet.colorAt(index)
                canvas.drawRect(left, top, right, bottom, paint)
                if (dataSet.barBorderWidth > 0f) {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = dataSet.barBorderWidth
                    paint.color = Color.BLACK
                    canvas.drawRect(left, top, right, bottom, paint)
                }
            }
        }
        super.onDraw(canvas)
    }
}
