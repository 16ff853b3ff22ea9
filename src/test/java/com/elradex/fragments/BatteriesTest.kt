/*
 * Drives the batteries screen under Robolectric and checks its horizontal bar chart, its sort
 * spinner and the preview dialog a bar leads to. The test builds the activity and opens the
 * screen. After each action that posts work, it drains the main looper. It then reads each bar's
 * model back from the Battery stored on its chart entry.
 */
package com.elradex.fragments

import android.os.Looper
import android.support.v4.app.DialogFragment
import android.widget.Spinner
import android.widget.TextView
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.models.Battery
import com.github.mikephil.charting.charts.HorizontalBarChart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteriesTest {
    /**
     * These five models are compared as ordered lists, so a change to the bundled battery data
     * changes the expected orders.
     */
    private val R25 = "INR18650-25R"
    private val Q30 = "INR18650-30Q"
    private val HG2 = "INR18650-HG2"
    private val VTC5A = "US18650VTC5A"
    private val T40 = "INR21700-40T"

    @Test
    fun spinnerResortsTheBarsAndABarOpensItsPreview() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openScreen(R.id.nav_batteries)
        // Robolectric's paused main looper leaves posted UI work pending, so every post-producing
        // action (opening a screen, changing the spinner, clicking) is followed by idle() before
        // views are read.
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()
        val chart = activity.findViewById<HorizontalBarChart>(R.id.chart)
        // Re-read on every call, because a re-sort replaces the chart data; each entry's data
        // field holds the Battery its bar draws.
        val models = { chart.data!!.dataSet.values.map { (it.data as Battery).model } }
        assertEquals(listOf(Q30, R25, HG2, VTC5A, T40), models())
        // Under spinner position 2 the second bar, index 1, has y 2600, the capacity that
        // reappears in the name text below.
        activity.findViewById<Spinner>(R.id.batteries_database_chart).setSelection(2)
        idle()
        assertEquals(listOf(R25, VTC5A, Q30, HG2, T40), models())
        assertEquals(2600f, chart.data!!.dataSet.values[1].y)

        // Highlighting x 1 in data set 0 selects the second bar, VTC5A after the re-sort, and
        // fills the name label from it.
        chart.highlightValue(1f, 0)
        val name = activity.findViewById<TextView>(R.id.tvBatteryName)
        assertEquals("Sony US18650VTC5A 25.0 A 2600 mAh", name.text.toString())
        name.performClick()
        idle()
        // The preview is looked up by tag in the activity's own fragment manager, and its dialog
        // exists only after idle has run the pending transaction.
        val preview = (activity.supportFragmentManager.findFragmentByTag("batteryPreview") as DialogFragment).dialog!!
        assertEquals(VTC5A, preview.findViewById<TextView>(R.id.tvModel).text.toString())
        // 4.2 V / 25 A
        assertEquals("0.168", preview.findViewById<TextView>(R.id.tvMinResistance).text.toString())
    }
}
