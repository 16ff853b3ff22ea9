/*
 * Keeps one coil and one liquid in process-wide static fields; a new process starts with both
 * null.
 */
package com.elradex.utils

import com.elradex.models.Coil
import com.elradex.models.Liquid

/**
 * Hands an object to the next screen: the sender sets it, the receiver reads and clears it.
 */
object TransactionHolder {
    @JvmStatic
    var coil: Coil? = null

    @JvmStatic
    var liquid: Liquid? = null
}
