/*
 * A single callback that asks the listener to recalculate the mix.
 */
package com.elradex.adapters.flavors

/**
 * Told when a recipe's inputs or flavor rows change, so the results can be worked out again.
 */
interface OnMixCallbacks {
    fun onCalculate()
}
