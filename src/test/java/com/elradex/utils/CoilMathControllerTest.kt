/*
 * Tests CoilMathController in both directions on one Kanthal coil: resistance from a wrap count,
 * and wraps from a wanted resistance. In the second direction the wrap count comes out whole, and
 * the coil's resistance is overwritten with the value those wraps give.
 */
package com.elradex.utils

import com.elradex.models.Coil
import com.elradex.models.Material
import com.elradex.models.Wire
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Kanthal (1.45 ohm mm2/m), inner diameter 3 mm, legs 10 mm. A core's length is
 * (inner + core + 2 * outer) * pi * wraps + legs; a leaf's resistance is length / 1000 * 1.45 * 4 / (pi d^2).
 */
class CoilMathControllerTest {
    private val kanthal = Material("Kanthal A1", 1.45)

    private fun coil(core: Wire) = Coil(setup = 1, legsLength = 10.0).apply {
        innerDiameter = 3.0
        addCore(core)
    }

    /** One 0.4 mm core. */
    private fun simple() = coil(Wire(0.4, kanthal))

    /** A clapton wire: 0.4 mm core, 0.1 mm outer wrapped pi * 0.6 mm per turn. */
    private fun complex() = coil(Wire().apply {
        addCore(Wire(0.4, kanthal))
        addOuter(Wire(0.1, kanthal))
    })

    @Test
    fun resistanceFromWraps() {
        // 3.4 * pi * 5 + 10 = 63.407 mm at 11.5387 ohm/m
        assertEquals(0.73164, CoilMathController.calculateResistance(simple().apply { wraps = 5.0 }), 1e-5)
        // the clapton wire (0.6 mm) and its core are 3.6 * pi * 5 + 10 = 66.549 mm -> 0.76789 ohm,
        // so the outer is 66.549 / 0.1 * 0.6 * pi = 1254.41 mm -> 231.593 ohm; in parallel 0.76535 ohm
        assertEquals(0.76535, CoilMathController.calculateResistance(complex().apply { wraps = 5.0 }), 1e-5)
    }

    @Test
    fun wrapsFromResistance() {
        // legs alone 0.11539 ohm, each wrap 0.12325 ohm: (1.0 - 0.11539) / 0.12325 = 7.18 -> 7 wraps
        val simple = simple().apply { resistance = 1.0 }
        // The delta is 0, so the wrap count must be an exact whole number, here 7 rather than the
        // 7.18 the target would need.
        assertEquals(7.0, CoilMathController.calculateWraps(simple), 0.0)
        // The resistance is rewritten for 7 wraps: 3.4 * pi * 7 + 10 = 84.77 mm at 11.5387 ohm/m
        // gives 0.97814 ohm.
        assertEquals(0.97814, simple.resistance, 1e-5)
        // 0 wraps 0.11501, 1 wrap 0.24507, 2 wraps 0.37514: (0.77 - 0.11501) / 0.13007 = 5.04 -> 5 wraps
        val complex = complex().apply { resistance = 0.77 }
        assertEquals(5.0, CoilMathController.calculateWraps(complex), 0.0)
        // 5 wraps give exactly the resistance that resistanceFromWraps found for 5 wraps of the
        // same wire.
        assertEquals(0.76535, complex.resistance, 1e-5)
    }
}
