/*
 * Checks the battery life screen. The wattage button opens a power dialog that turns voltage and
 * resistance into watts and writes them back to the screen. The results button then turns
 * capacity, wattage and puff time into runtime and puff count. The test moves focus off each field
 * it types and idles before reading results.
 */
package com.elradex.fragments

import android.os.Looper
import android.support.v4.app.DialogFragment
import android.widget.EditText
import android.widget.TextView
import com.elradex.R
import com.elradex.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryLifeTest {

    @Test
    fun powerDialogFillsWattageAndResultsShowRuntimeAndPuffs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openScreen(R.id.nav_battery_life)
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()
        val field = { id: Int -> activity.findViewById<EditText>(id) }
        // Capacity is in mAh; 3000 is the 3 Ah used in the runtime arithmetic below.
        field(R.id.edit_text_battery_capacity).setText("3000")
        activity.findViewById<TextView>(R.id.button_battery_wattage_calculation).performClick()
        idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("powerDialog") as DialogFragment).dialog!!
        // Each field is focused before its text is set, and focus then moves to etCurrent, so the
        // last typed field also loses focus before the values are read.
        dialog.findViewById<EditText>(R.id.etVoltage).apply { requestFocus(); setText("3.7") }
        dialog.findViewById<EditText>(R.id.etResistance).apply { requestFocus(); setText("0.3422") }
        dialog.findViewById<EditText>(R.id.etCurrent).requestFocus()
        idle()
        // 3.7² / 0.3422 = 40.005 W
        assertEquals("40.01", field(R.id.edit_text_battery_wattage).text.toString())
        // The capacity wattage field takes the dialog's voltage, shown with two decimals.
        assertEquals("3.70", field(R.id.edit_text_battery_capacity_wattage).text.toString())

        // Wattage is retyped as exactly 40 so the runtime follows the worked 999 s rather than
        // 40.005 W.
        field(R.id.edit_text_battery_wattage).setText("40")
        field(R.id.edit_text_average_puff_time).setText("4")
        activity.findViewById<TextView>(R.id.button_battery_life_show_results).performClick()
        // 3 Ah x 3.7 V = 11.1 Wh; 11.1 x 3600 / 40 = 999 s = 16.65 min; 999 / 4 = 249 puffs
        assertEquals("Estimated total runtime: 16.7 min", activity.findViewById<TextView>(R.id.text_view_estimated_total_runtime).text.toString())
        // 999 / 4 = 249.75 shows as 249, so the puff count is cut down to a whole number rather
        // than rounded.
        assertEquals("Number of puffs: 249", activity.findViewById<TextView>(R.id.text_view_number_of_puffs).text.toString())
    }
}
