/*
 * Kotlin extension shortcuts that round a number to a given count of decimals with Math.round (one
 * also formats it in the US locale) and convert AWG and millimetres through CigMath.
 */
@file:JvmName("CigMathKt")

package com.elradex.utils

import java.util.Locale
import kotlin.math.pow

fun Double.format(places: Int): String {
    val multiplier = 10.0.pow(places)
    return String.format(Locale.US, "%.${places}f", Math.round(this * multiplier) / multiplier)
}

fun Double.round(places: Int): Double {
    val multiplier = 10.0.pow(places)
    return Math.round(this * multiplier) / multiplier
}

fun Float.round(places: Int): Double {
    val multiplier = 10.0.pow(places)
    return Math.round(this * multiplier) / multiplier
}

fun Double.toAwg(): Double {
    return CigMath.mmToAwg(this)
}

fun Double.toMm(): Double {
    return CigMath.awgToMm(this)
}

fun Long.toMm(): Double {
    return CigMath.awgToMm(this)
}
