/*
 * Checks the converters screen: AWG and millimetres, a fraction of an inch to decimal inches and
 * millimetres, and Celsius and Fahrenheit. Typing into one field updates its partner immediately,
 * so results are read with no idle. The fraction is the exception: it converts only once focus
 * leaves the denominator.
 */
package com.elradex.fragments

import android.os.Looper
import android.widget.EditText
import com.elradex.R
import com.elradex.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConvertersTest {
    private lateinit var activity: MainActivity

    @Before
    fun openConverters() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openScreen(R.id.nav_converters)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun field(id: Int) = activity.findViewById<EditText>(id)

    @Test
    fun awgAndMillimetresConvertBothWays() {
        field(R.id.etAwg).setText("26")
        // AWG 26 shows as 0.405 mm, three decimals.
        assertEquals("0.405", field(R.id.etMm).text.toString())
        field(R.id.etMm).setText("0.5")
        // 0.5 mm is not an exact gauge; the field shows a whole gauge, 24.
        assertEquals("24", field(R.id.etAwg).text.toString())
        // Clearing a field deletes only: the other one keeps its value.
        field(R.id.etMm).setText("")
        assertEquals("24", field(R.id.etAwg).text.toString())
    }

    @Test
    fun fractionGivesInchAndMillimetresWhenFocusLeaves() {
        field(R.id.edit_text_nominator).setText("3")
        // The denominator is focused first, so moving focus to the inch field afterwards is a
        // focus loss that starts the conversion.
        field(R.id.edit_text_denominator).apply { requestFocus(); setText("16") }
        field(R.id.edit_text_inch).requestFocus()
        // 3/16 = 0.1875, shown with three decimals.
        assertEquals("0.188", field(R.id.edit_text_inch).text.toString())
        // from 0.1875 in, not from the rounded text
        assertEquals("4.763", field(R.id.edit_text_millimeter).text.toString())
    }

    @Test
    fun celsiusAndFahrenheitConvertBothWays() {
        field(R.id.edit_text_celsius).setText("200")
        // 200 * 9/5 + 32 = 392; back the other way, (212 - 32) * 5/9 = 100, both with two
        // decimals.
        assertEquals("392.00", field(R.id.edit_text_fahrenheit).text.toString())
        field(R.id.edit_text_fahrenheit).setText("212")
        assertEquals("100.00", field(R.id.edit_text_celsius).text.toString())
    }
}
