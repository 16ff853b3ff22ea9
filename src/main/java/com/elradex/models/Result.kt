package com.elradex.models

import java.util.Locale

/**
 * One row of a recipe's results: an ingredient's share, millilitres, drips, price and weight.
 */
class Result(var name: String = "",
             var percentage: Double = 0.0,
             var ml: Double = 0.0,
             var drips: Int = 0,
             var price: Double = 0.0,
             var weight: Double = 0.0) {

    /** A line for sharing. */
    override fun toString(): String =
            String.format(Locale.ENGLISH, "%s: %.1f%%, %.2f ml, %d drips, %.2f g, price %.2f\n", name, percentage, ml, drips, weight, price)
}
