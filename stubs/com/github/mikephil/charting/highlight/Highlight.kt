// Stand-in for MPAndroidChart's Highlight (the library is not served): which value is selected.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
