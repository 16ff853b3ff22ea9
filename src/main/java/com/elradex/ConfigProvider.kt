/*
 * Defines mutable defaults for coil height, width, outer and core diameter, material, and an
 * inch-units flag.
 */
package com.elradex

import com.elradex.models.Material

interface ConfigProvider {
    var defaultHeight: Double
    var defaultWidth: Double
    var defaultOuterMm: Double
    var defaultCoreMm: Double
    var defaultMaterial: Material
    var inchUnits: Boolean

}
