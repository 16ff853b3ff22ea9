/*
 * Creates an OhmLawWidget through the shadow AppWidgetManager and taps its plus and minus buttons,
 * reading voltage, resistance, current and power from the widget's current views after each tap.
 */
package com.elradex.widgets

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.TextView
import com.elradex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OhmLawWidgetTest {

    @Test
    fun plusAndMinusTapsUpdateTheOtherTwoValues() {
        val widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
        val id = widgets.createWidget(OhmLawWidget::class.java, R.layout.ohm_law_widget_layout)
        // This lambda reads the views again on every call, since getViewFor gives them as of the
        // last update.
        val shown = {
            listOf(R.id.widget_text_view_value_voltage, R.id.widget_text_view_value_resistance, R.id.widget_text_view_value_current,
                    R.id.widget_text_view_value_power).map { widgets.getViewFor(id).findViewById<TextView>(it).text.toString() }
        }
        val tap = { button: Int ->
            widgets.getViewFor(id).findViewById<TextView>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Starts from 3.7 V on 0.5 ohm.
        assertEquals(listOf("3.70", "0.500", "7.40", "27.38"), shown())
        // V and R fixed: I = 3.8 / 0.5, P = 3.8² / 0.5
        tap(R.id.widget_image_button_plus_voltage)
        assertEquals(listOf("3.80", "0.500", "7.60", "28.88"), shown())
        // V and I fixed: R = 3.8 / 7.5, P = 3.8 x 7.5
        tap(R.id.widget_image_button_minus_current)
        // The current steps down by 0.1 from 7.60, and 3.8 / 7.5 = 0.50667 shows as 0.507.
        assertEquals(listOf("3.80", "0.507", "7.50", "28.50"), shown())
        // I and P fixed: V = 28.6 / 7.5, R = 28.6 / 7.5²
        tap(R.id.widget_image_button_plus_power)
        // 28.6 / 7.5 = 3.8133 shows as 3.81, and 28.6 / 56.25 = 0.50844 shows as 0.508.
        assertEquals(listOf("3.81", "0.508", "7.50", "28.60"), shown())
    }
}
