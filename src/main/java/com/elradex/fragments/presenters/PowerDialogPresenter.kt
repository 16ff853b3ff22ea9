/*
 * Parses the three fields and picks the first pair of given values in a fixed order. It then sends
 * power and voltage to the view with two decimals, or a message when fewer than two values are
 * given.
 */
package com.elradex.fragments.presenters

import com.elradex.fragments.IPowerDialogView
import com.elradex.utils.format

/**
 * Ohm's law for the power dialog: any two of voltage, resistance and current give the power and
 * the voltage. A field that is empty, not a number or not above zero counts as not given.
 */
class PowerDialogPresenter(private val view: IPowerDialogView) {

    fun calculate(v: String, r: String, i: String) {
        val voltage = v.toPositive()
        val resistance = r.toPositive()
        val current = i.toPositive()
        // V and R first, then V and I, then R and I (V = I R).
        val (power, volts) = when {
            // V 4 and R 0.5 give 32 W at 4 V; a third given value is ignored.
            voltage != null && resistance != null -> voltage * voltage / resistance to voltage
            voltage != null && current != null -> voltage * current to voltage
            // I 10 and R 0.4 give 40 W at 4 V.
            resistance != null && current != null -> current * current * resistance to current * resistance
            else -> {
                view.showMessage(MESSAGE)
                return
            }
        }
        view.powerCalculated(power.format(2), volts.format(2))
    }

    /**
     * "3,7" becomes 3.7, while "0" and "-1" become null.
     */
    private fun String.toPositive() = trim().replace(',', '.').toDoubleOrNull()?.takeIf { it > 0 }

    companion object {
        const val MESSAGE = "Enter two of voltage, resistance and current."
    }
}
