/*
 * Plain JUnit tests for PowerDialogPresenter. A stub view records each result as "power W voltage
 * V" and each message as it is, so one list shows the order of the calls. Inputs are passed as
 * strings, and empty or unusable ones count as missing.
 */
package com.elradex.fragments.presenters

import com.elradex.fragments.IPowerDialogView
import org.junit.Assert.assertEquals
import org.junit.Test

class PowerDialogPresenterTest {
    private val said = mutableListOf<String>()
    private val presenter = PowerDialogPresenter(object : IPowerDialogView {
        override fun powerCalculated(power: String, voltage: String) {
            said.add("$power W $voltage V")
        }

        override fun showMessage(message: String) {
            said.add(message)
        }
    })

    @Test
    fun anyTwoInputsGivePowerAndVoltage() {
        presenter.calculate("4", "0.5", "")   // 16 / 0.5
        presenter.calculate("4", "", "10")    // 4 x 10
        presenter.calculate("", "0.25", "12") // V = 12 x 0.25 = 3, P = 144 x 0.25
        assertEquals(listOf("32.00 W 4.00 V", "40.00 W 4.00 V", "36.00 W 3.00 V"), said)
    }

    @Test
    fun oneInputAsksForAnother() {
        presenter.calculate("4", "", "")
        // "0" and "x" do not count as inputs, so only one usable value remains and the message is
        // shown.
        presenter.calculate("4", "0", "x")
        assertEquals(listOf(PowerDialogPresenter.MESSAGE, PowerDialogPresenter.MESSAGE), said)
    }
}
