// Stand-in for MPAndroidChart's PieChart (the library is not served): plain slices clockwise from
// the top, a hole with centre text, and the entry labels in the slices.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.data.PieData
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<PieData>(context, attrs) {

    private var holeColor = Color.WHITE
    private var transparentCircleColor = Color.WHITE
    private var centerTextColor = Color.BLACK
    private var centerText: CharSequence = ""
    private val oval = RectF()

    fun setHoleColor(color: Int) {
        holeColor = color
    }

    fun setTransparentCircleColor(color: Int) {
        transparentCircleColor = color
    }

    fun setCenterTextColor(color: Int) {
        centerTextColor = color
    }

    fun setCenterText(text: CharSequence) {
        centerText = text
        invalidate()
    }

    /** A slice's x is its index. */
    override fun highlightValue(x: Float, dataSetIndex: Int) = select(if (x.toInt() in entries.indices) x.toInt() else -1)

    private val centerX get() = (paddingLeft + width - paddingRight) / 2f
    private val centerY get() = (paddingTop + height - paddingBottom) / 2f
    private val radius get() = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f * 0.9f
    private val total get() = entries.sumOf { it.y.toDouble() }.toFloat()

    override fun indexAt(x: Float, y: Float): Int {
        val distance = hypot(x - centerX, y - centerY)
        if (total <= 0f || distance > radius || distance < radius * HOLE) return -1
        // Angle clockwise from the top, in degrees.
        val angle = (Math.toDegrees(atan2((y - centerY).toDouble(), (x - centerX).toDouble())).toFloat() + 450f) % 360f
        var start = 0f
        entries.forEachIndexed { i, entry ->
            start += entry.y / total * 360f
            if (angle < start) return i
        }
        return entries.size - 1
    }

    override fun onDraw(canvas: Canvas) {
        val pieData = data
        if (pieData != null && total > 0f) {
            val dataSet = pieData.dataSet
            oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
            var start = -90f
            paint.style = Paint.Style.FILL
            dataSet.values.forEachIndexed { i, entry ->
                val sweep = entry.y / total * 360f
                paint.color = dataSet.colorAt(i)
                canvas.drawArc(oval, start, sweep, true, paint)
                if (i == selected) {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = sp(3f)
                    paint.color = dataSet.highLightColor
                    canvas.drawArc(oval, start, sweep, true, paint)
                    paint.style = Paint.Style.FILL
                }
                start += sweep
            }
            paint.color = transparentCircleColor
            paint.alpha = 100
            canvas.drawCircle(centerX, centerY, radius * (HOLE + 0.05f), paint)
            paint.color = holeColor
            canvas.drawCircle(centerX, centerY, radius * HOLE, paint)
            drawLabels(canvas, pieData)
            drawCenterText(canvas)
        }
        super.onDraw(canvas)
    }

    private fun drawLabels(canvas: Canvas, pieData: PieData) {
        // In this stub, entry labels take the data's value text colour and size, and no values are
        // drawn. MPAndroidChart draws the values in that colour and size, and the labels in the
        // chart's own entry label colour.
        paint.color = pieData.valueTextColor
        paint.textSize = sp(pieData.valueTextSize)
        paint.textAlign = Paint.Align.CENTER
        var start = -90f
        for (entry in pieData.dataSet.values) {
            val sweep = entry.y / total * 360f
            val middle = Math.toRadians((start + sweep / 2).toDouble())
            val r = radius * (1 + HOLE) / 2
            canvas.drawText(entry.label ?: "", centerX + r * cos(middle).toFloat(), centerY + r * sin(middle).toFloat(), paint)
            start += sweep
        }
    }

    private fun drawCenterText(canvas: Canvas) {
        paint.color = centerTextColor
        paint.textSize = sp(12f)
        paint.textAlign = Paint.Align.CENTER
        val lines = centerText.lines()
        val lineHeight = paint.fontSpacing
        var y = centerY - lineHeight * (lines.size - 1) / 2
        for (line in lines) {
            canvas.drawText(line.trim(), centerX, y, paint)
            y += lineHeight
        }
    }

    private companion object {
        /** Hole radius as a part of the pie's radius. */
        const val HOLE = 0.5f
    }
}
