/*
 * Tests CigMath's wire formulas: ohm per metre from a resistivity and one or two dimensions, the
 * inverse, and the feet/metre conversions.
 */
package com.elradex.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class CigMathTest {

    @Test
    fun ohmPerLength() {
        // 1.45 / (pi * 0.2^2) and 1.45 / (0.3 * 0.92 * 0.1)
        assertEquals(11.5387, CigMath.getResistancePerMeterBasedOn(1.45, 0.4), 1e-4)
        assertEquals(52.5362, CigMath.getResistancePerMeterBasedOn(1.45, 0.3, 0.1), 1e-4)
        // The string overload gives "0" when a value doesn't parse.
        assertEquals("0", CigMath.getResistancePerMeterBasedOn(1.45, "0.3", "x"))
        assertEquals(1.45, CigMath.getResistivityBasedOn(11.538733, 0.4), 1e-6)
        assertEquals(3.048, CigMath.getOhmPerFootBasedOn(10.0), 1e-9)
        assertEquals(10.0, CigMath.getOhmPerMeterBasedOn(3.048), 1e-9)
    }
}
