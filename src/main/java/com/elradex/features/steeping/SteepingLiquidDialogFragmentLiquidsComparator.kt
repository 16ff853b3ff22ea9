/*
 * Orders liquids by name with String.compareTo, so uppercase letters sort before lowercase ones.
 */
package com.elradex.features.steeping

import com.elradex.models.Liquid

internal object SteepingLiquidDialogFragmentLiquidsComparator : Comparator<Liquid> {
    override fun compare(o1: Liquid, o2: Liquid): Int {
        return o1.name.compareTo(o2.name)
    }
}
