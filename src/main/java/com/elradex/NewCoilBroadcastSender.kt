/*
 * A single-method callback; the implementer receives the replacement Coil object itself.
 */
package com.elradex

import com.elradex.models.Coil

/**
 * Told when the top wire view turns the coil into another type.
 */
interface NewCoilBroadcastSender {
    fun newCoilSet(coil: Coil)
}
