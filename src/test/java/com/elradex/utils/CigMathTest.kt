package com.elradex.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class CigMathTest {

    @Test
    fun awgAndMm() {
        // 0.127 * 92^((36 - 26) / 39) = 0.4049
        assertEquals("0.405", CigMath.getMmBasedOn("26"))
        // log92(92^36 / (0.5 / 0.127)^39) = 24.18
        assertEquals("24", CigMath.getAwgBasedOn("0.5"))
        assertEquals("77", CigMath.getAwgBasedOn("0"))
        assertEquals("", CigMath.getMmBasedOn(""))
        assertEquals("", CigMath.getAwgBasedOn("x"))
    }

    @Test
    fun ohmPerLength() {
        // 1.45 / (pi * 0.2^2) and 1.45 / (0.3 * 0.92 * 0.1)
        assertEquals(11.5387, CigMath.getResistancePerMeterBasedOn(1.45, 0.4), 1e-4)
        assertEquals(52.5362, CigMath.getResistancePerMeterBasedOn(1.45, 0.3, 0.1), 1e-4)
        assertEquals("0", CigMath.getResistancePerMeterBasedOn(1.45, "0.3", "x"))
        assertEquals(1.45, CigMath.getResistivityBasedOn(11.538733, 0.4), 1e-6)
        assertEquals(3.048, CigMath.getOhmPerFootBasedOn(10.0), 1e-9)
        assertEquals(10.0, CigMath.getOhmPerMeterBasedOn(3.048), 1e-9)
    }

    @Test
    fun temperatureAndInch() {
        assertEquals(392.0, CigMath.getFahrenheitFromCelsius(200.0), 1e-9)
        assertEquals(200.0, CigMath.getCelsiusFromFahrenheit(392.0), 1e-9)
        assertEquals("25.4", CigMath.inchToMm(1f))
        assertEquals("6.35", CigMath.inchToMm(0.25f))
    }
}
