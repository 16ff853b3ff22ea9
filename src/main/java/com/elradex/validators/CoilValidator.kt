/*
 * Checks a coil's resistance, wraps, legs length and inner diameter, and sets an error on the
 * matching text field for each value that is not a finite positive number. As a CoilObserver it
 * takes each new coil through applyCoil, so validate checks the coil it was last given.
 */
package com.elradex.validators

import android.support.design.widget.TextInputEditText

import com.elradex.fragments.coil.CoilObserver
import com.elradex.models.Coil

class CoilValidator(
        var coil: Coil,
        val etResistance: TextInputEditText,
        val etWraps: TextInputEditText,
        val etLegsLength: TextInputEditText,
        val etInnerDiameter: TextInputEditText)
    : CoilObserver {
    override fun applyCoil(newCoil: Coil) {
        this.coil = newCoil
    }

    /**
     * Validate EditText Fields and mark invalid
     * @return true if everything is valid
     */
    fun validate(): Boolean {
        // The infix and evaluates both sides, unlike &&, so every check runs and each bad field
        // gets its error; zero wraps with NaN resistance marks both fields.
        return validateResistance() and validateWraps() and validateLegs() and validateInnerDiameter()
    }

    private fun validateResistance(): Boolean {
        // NaN needs its own test because any comparison with NaN is false, so NaN <= 0.0 alone
        // would let it pass; 0.0 and -1.5 fail here, 0.2 passes.
        if ((coil.resistance.isInfinite() || coil.resistance.isNaN()) || (coil.resistance <= 0.0)) {
            etResistance.error = "Error"
            return false
        }
        return true
    }

    private fun validateWraps(): Boolean {
        if ((coil.wraps.isInfinite() || coil.wraps.isNaN()) || (coil.wraps <= 0.0)) {
            etWraps.error = "Error"
            return false
        }
        return true
    }

    private fun validateLegs(): Boolean {
        if ((coil.legsLength.isInfinite() || coil.legsLength.isNaN()) || (coil.legsLength <= 0.0)) {
            etLegsLength.error = "Error"
            return false
        }
        return true
    }

    private fun validateInnerDiameter(): Boolean {
        if ((coil.innerDiameter.isInfinite() || coil.innerDiameter.isNaN()) || (coil.innerDiameter <= 0.0)) {
            etInnerDiameter.error = "Error"
            return false
        }
        return true
    }
}
