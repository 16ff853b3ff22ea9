/*
 * Converts between AWG wire gauge and millimetres, derives resistance per metre for round and flat
 * wire from resistivity, and converts temperature and length units. String-taking variants parse
 * their input, delegate to the numeric ones and return formatted text. On unparseable input they
 * return a fallback such as "", "0" or null instead of throwing.
 */
package com.elradex.utils

import java.util.Locale
import kotlin.math.PI
import kotlin.math.log
import kotlin.math.pow

object CigMath {
    /**
     * @param awg wire gauge in AWG
     * @return the wire diameter in millimetres
     */
    @JvmStatic
    fun awgToMm(awg: Double): Double {
        // Gauge 36 is 0.127 mm, and every 39 gauges scale the diameter by 92, so 36 gives 0.127
        // and 0 gives about 8.25.
        return 0.127 * Math.pow(92.toDouble(), (36 - awg) / 39)

    }

    @JvmStatic
    fun awgToMm(awg: Long): Double {
        return 0.127 * Math.pow(92.toDouble(), (36.0 - awg) / 39)
    }

    /**
     * @param mm wire diameter in millimetres
     * @return the wire gauge in AWG, not rounded
     */
    @JvmStatic
    fun mmToAwg(mm: Double): Double {
        // This is the inverse of awgToMm, equal to 36 - 39*log92(mm/0.127), so 0.127 mm gives 36
        // and 0.5 mm gives about 24.18.
        return log(92.0.pow(36.0) / (mm / 0.127).pow(39), 92.0)

    }

    @JvmStatic
    fun getResistancePerMeterBasedOn(resistivity: Double, widthString: String, heightString: String): String {
        return try {
            // An unparseable width or height yields "0"; the diameter variant below yields null
            // instead.
            getResistancePerMeterBasedOn(resistivity, widthString.toDouble(), heightString.toDouble()).toString()
        } catch (e: NumberFormatException) {
            "0"
        }
    }

    @JvmStatic
    fun getResistancePerMeterBasedOn(resistivity: Double, diameterString: String): String? {
        return try {
            getResistancePerMeterBasedOn(resistivity, diameterString.toDouble()).toString()
        } catch (e: NumberFormatException) {
            null
        }
    }

    @JvmStatic
    fun getResistancePerMeterBasedOn(resistivity: Double, diameter: Double): Double {
        // Resistivity is divided by the circular cross-section, so 1.45 at 0.4 mm gives
        // 1.45/0.1257, about 11.54.
        return resistivity / (PI * (diameter / 2).pow(2))
    }

    @JvmStatic
    fun getResistancePerMeterBasedOn(resistivity: Double, width: Double, height: Double): Double {
        // 0.92 is the shape coefficient applied to the cross-section of flat wire
        return if (width == 0.0 || height == 0.0) 0.0 else resistivity / (width * 0.92 * height)
    }

    @JvmStatic
    fun getResistivityBasedOn(resistancePerMeter: Double, diameter: Double): Double {
        // This undoes the round variant above by multiplying the resistance back by the
        // cross-section area.
        return resistancePerMeter * ((diameter / 2).pow(2)) * PI
    }

    @JvmStatic
    fun getAwgBasedOn(mm: String): String {
        if (mm.isNotEmpty()) try {
            // The unrounded gauge is rounded to the nearest whole number, so 0.5 mm gives 24.18
            // and then "24"; empty input returns "".
            var rounded = Math.round(mmToAwg(mm.toDouble()).toFloat())
            if (rounded > 77) rounded = 77 // clamp to the thinnest supported gauge
            return String.format(Locale.ENGLISH, "%d", rounded)
        } catch (exception: NumberFormatException) {
            return ""
        }
        return ""
    }

    @JvmStatic
    fun getAwgBasedOn(mm: Double): String {
        try {
            var rounded = Math.round(mmToAwg(mm).toFloat())
            if (rounded > 77) rounded = 77 // clamp to the thinnest supported gauge
            return String.format(Locale.ENGLISH, "%d", rounded)
        } catch (exception: NumberFormatException) {
            return ""
        }
    }

    @JvmStatic
    fun getFahrenheitFromCelsius(celsiusDouble: Double): Double {
        return celsiusDouble * (9.0 / 5) + 32
    }

    @JvmStatic
    fun getCelsiusFromFahrenheit(fahrenheitDouble: Double): Double {
        return (fahrenheitDouble - 32) * (5.0 / 9)
    }

    @JvmStatic
    fun inchToMm(inch: Float): String {
        // The result is rounded to two decimals, so 0.02 inch gives 0.508 and then 0.51.
        return (Math.round((inch * 25.4) * 100.0) / 100.0).toString()
    }

    @JvmStatic
    fun getMmBasedOn(awg: String): String {
        if (awg.isNotEmpty()) try {
            // The result is formatted to three decimals, so "24" gives "0.511".
            return String.format(Locale.ENGLISH, "%.3f", awgToMm(awg.toDouble()))
        } catch (exception: NumberFormatException) {
            return ""
        }
        return ""
    }

    @JvmStatic
    fun getMmBasedOn(awg: Float): String {
        return String.format(Locale.ENGLISH, "%.3f", awgToMm(awg.toDouble()))
    }

    @JvmStatic
    fun getOhmPerMeterBasedOn(ohmPerFoot: Double): Double {
        // One foot is 0.3048 metres.
        return ohmPerFoot / 0.3048
    }

    @JvmStatic
    fun getOhmPerFootBasedOn(ohmPerMeter: Double): Double {
        return ohmPerMeter * 0.3048
    }
}
