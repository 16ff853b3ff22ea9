/*
 * Implementers receive each new coil whole through applyCoil.
 */
package com.elradex.fragments.coil

import com.elradex.models.Coil

/**
 * Told whenever the coil being edited is replaced.
 */
interface CoilObserver {
    fun applyCoil(newCoil: Coil)
}
