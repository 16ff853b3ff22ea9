// Stand-in for MPAndroidChart's chart base (the library is not served): a view that keeps its data,
// a description and the selection, and tells the listener when a tap selects a value.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

abstract class Chart<D : ChartData<*>>(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var data: D? = null
        set(value) {
            field = value
            selected = -1
        }

    private var description = ""
    private var listener: OnChartValueSelectedListener? = null
    /** Index of the selected entry in the data set, -1 for none. */
    protected var selected = -1

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setDescription(text: String) {
        description = text
        invalidate()
    }

    fun setOnChartValueSelectedListener(l: OnChartValueSelectedListener?) {
        listener = l
    }

    protected val entries: List<Entry> get() = data?.dataSet?.values ?: emptyList()

    /** Index of the entry drawn at ([x], [y]) in view coordinates, or -1. */
    protected abstract fun indexAt(x: Float, y: Float): Int

    /** Selects the entry at position [x] (a bar's x, a slice's index) as a tap on it would. */
    open fun highlightValue(x: Float, dataSetIndex: Int) = select(entries.indexOfFirst { it.x == x })

    protected fun select(index: Int) {
        if (index >= 0 && data?.dataSet?.isHighlightEnabled != false) {
            selected = index
            val entry = entries[index]
            listener?.onValueSelected(entry, Highlight(entry.x, entry.y, 0))
        } else if (selected >= 0) {
            selected = -1
            listener?.onNothingSelected()
        }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (data == null) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            // A tap on the value that is already selected keeps it selected in this stub;
            // MPAndroidChart's touch listener clears the highlight instead and calls
            // onNothingSelected.
            select(indexAt(event.x, event.y))
            performClick()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (description.isNotBlank()) {
            paint.style = Paint.Style.FILL
            paint.color = Color.GRAY
            paint.textSize = sp(9f)
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(description, width - paddingRight - sp(4f), height - paddingBottom - sp(4f), paint)
        }
    }

    protected fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
