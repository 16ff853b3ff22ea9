package com.elradex.utils

import com.elradex.models.CoilType

object Constants {
    @JvmField
    val COIL_TYPES: List<CoilType> = CoilType.COIL_TYPES
}
