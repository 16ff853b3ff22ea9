/*
 * Builds every coil type from -1 to 13 with the WireGenerator from Koin and checks each coil's
 * nesting against a shape string, then checks the default diameters and two pitches.
 */
package com.elradex.utils

import com.elradex.models.Wire
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner

/**
 * The generator from Koin, with the default config: core 0.511 mm, outer 0.202 mm, ribbon 0.5 x 0.1 mm.
 * Shape: r round, b ribbon, (cores/outer), s a staggered (format 1) outer.
 */
@RunWith(RobolectricTestRunner::class)
class WireGeneratorTest {

    /**
     * shape is recursive: for example, ((r/rs)(r/rs)/rs) is two complex cores, each a round core
     * under a staggered round outer, wrapped together in one more staggered round outer.
     */
    private fun shape(w: Wire): String = if (!w.isComplex) (if (w.kind == 0) "r" else "b")
    else "(" + w.cores.joinToString("") { shape(it) } + w.outers.joinToString("") { "/" + shape(it) + if (it.format == 1) "s" else "" } + ")"

    @Test
    fun everyCoilType() {
        val generator = StandAloneContext.koinContext.get<WireGenerator>()
        val expected = mapOf(
                -1 to "((r)/r)", 0 to "(r)", 1 to "(rr)", 2 to "(rr)", 3 to "(r/r)", 4 to "(b)", 5 to "(rr/r)",
                6 to "(rr/r)", 7 to "(rb)", 8 to "(bbbbb/r)", 9 to "(r/rs)", 10 to "((r/rs)(r/rs)/rs)",
                11 to "((r/rs)bbbbb(r/rs)/rs)", 12 to "(r(bbbbb)r/rs)", 13 to "((r/r)/bs)")
        for ((type, shape) in expected) {
            val coil = generator.getCoilOfType(type)
            // The coil keeps the type it was asked for, -1 included.
            assertEquals(type, coil.type)
            // The message names the type, so a failure shows which type broke.
            assertEquals("type $type", shape, shape(coil))
        }
        assertEquals(0.511, generator.getCoilOfType(0).cores[0].mm, 1e-6)
        assertEquals(0.202, generator.getCoilOfType(3).outers[0].mm, 1e-6)
        // twisted: 1.5 * 2 * 0.511; tiger: 2 * (0.511 + 0.1)
        assertEquals(1.533, generator.getCoilOfType(2).pitch, 1e-6)
        assertEquals(1.222, generator.getCoilOfType(7).pitch, 1e-6)
    }
}
