// Stand-in for MPAndroidChart's entries, data sets and chart data (the library is not served).
package com.github.mikephil.charting.data

import android.graphics.Color

/** A point of a chart: [x] its position, [y] its value, [data] whatever the caller attaches. */
open class Entry(var x: Float, var y: Float, var data: Any? = null)

class BarEntry(x: Float, y: Float, data: Any?) : Entry(x, y, data)

/** A pie slice of size [value]; its x is its index in the data set. */
class PieEntry(value: Float, val label: String?, data: Any?) : Entry(0f, value, data)

open class DataSet<T : Entry>(var values: List<T>, val label: String) {
    /** Colours are used in turn, one per entry. */
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))
    /** The first colour; setting it makes it the only one. */
    var color: Int
        get() = colors.first()
        set(value) {
            colors = listOf(value)
        }
    var isHighlightEnabled = true
    var highLightColor = Color.rgb(255, 187, 115)

    fun colorAt(index: Int): Int = colors[index % colors.size]
}

class BarDataSet(values: List<BarEntry>, label: String) : DataSet<BarEntry>(values, label) {
    var barBorderWidth = 0f
}

class PieDataSet(values: List<PieEntry>, label: String) : DataSet<PieEntry>(values, label)

/**
 * This stub holds a single data set, whereas MPAndroidChart's ChartData holds a list of them.
 */
open class ChartData<T : DataSet<*>>(val dataSet: T) {
    private var textColor = Color.BLACK
    private var textSize = 9f

    val valueTextColor: Int get() = textColor
    /** In sp. */
    val valueTextSize: Float get() = textSize

    fun setValueTextColor(color: Int) {
        textColor = color
    }

    fun setValueTextSize(size: Float) {
        textSize = size
    }
}

class BarData(dataSet: BarDataSet) : ChartData<BarDataSet>(dataSet)

class PieData(dataSet: PieDataSet) : ChartData<PieDataSet>(dataSet)
