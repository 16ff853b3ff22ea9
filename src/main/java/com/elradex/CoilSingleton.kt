/*
 * Holds shared coil defaults in one process-wide object; any caller can change the var fields.
 */
package com.elradex

import com.elradex.models.Material

object CoilSingleton {
    var inchUnits = false
    var defaultCoreMm: Double = 0.511
    var defaultOuterMm: Double = 0.202
    var defaultMaterial = Material()
    val defaultWidth: Double = 0.5
    val defaultHeight: Double = 0.1

}
