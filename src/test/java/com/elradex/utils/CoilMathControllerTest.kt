package com.elradex.utils

import com.elradex.models.Coil
import com.elradex.models.Material
import com.elradex.models.Wire
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Kanthal (1.45 ohm mm2/m), inner diameter 3 mm, legs 10 mm. A core's length is
 * (inner + 2 * (core + outer)) * pi * wraps + legs; a leaf's resistance is length / 1000 * 1.45 * 4 / (pi d^2).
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
        // 3.8 * pi * 5 + 10 = 69.690 mm at 11.5387 ohm/m
        assertEquals(0.80414, CoilMathController.calculateResistance(simple().apply { wraps = 5.0 }), 1e-5)
        // core 4.0 * pi * 5 + 10 = 72.832 mm -> 0.84039 ohm; the clapton wire is 4.2 * pi * 5 + 10 = 75.973 mm,
        // so the outer is 75.973 / 0.1 * 0.6 * pi = 1432.07 mm -> 264.388 ohm; in parallel 0.83772 ohm
        assertEquals(0.83772, CoilMathController.calculateResistance(complex().apply { wraps = 5.0 }), 1e-5)
    }

    @Test
    fun wrapsFromResistance() {
        // legs alone 0.11539 ohm, each wrap 0.13775 ohm: (1.0 - 0.11539) / 0.13775 = 6.42 -> 6 wraps
        val simple = simple().apply { resistance = 1.0 }
        assertEquals(6.0, CoilMathController.calculateWraps(simple), 0.0)
        assertEquals(0.94188, simple.resistance, 1e-5)
        // 0 wraps 0.11501, 1 wrap 0.25955, 2 wraps 0.40409: (0.84 - 0.11501) / 0.14454 = 5.02 -> 5 wraps
        val complex = complex().apply { resistance = 0.84 }
        assertEquals(5.0, CoilMathController.calculateWraps(complex), 0.0)
        assertEquals(0.83772, complex.resistance, 1e-5)
    }
}
