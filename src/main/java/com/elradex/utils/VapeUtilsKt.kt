/*
 * Appends one summary row to a list of Result rows by summing their price, weight, ml and drips.
 */
package com.elradex.utils

import android.content.Context

import com.elradex.R
import com.elradex.models.Result

/**
 * Mutates and returns the receiver so calls can chain, and the total row's percentage is fixed at
 * 100.
 */
fun MutableList<Result>.addSummary(context: Context): MutableList<Result> {
    var totalPrice = 0.0
    var totalWeight = 0.0
    var totalMl = 0.0
    var totalDrips = 0
    this.forEach {
        totalPrice += it.price
        totalWeight += it.weight
        totalMl += it.ml
        totalDrips += it.drips
    }
    this.add(Result(context.getString(R.string.result_total), 100.0, totalMl, totalDrips, totalPrice, totalWeight))
    return this
}
