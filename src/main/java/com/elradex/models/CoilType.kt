/*
 * Pairs each coil kind's code with its picture and title resources and a pro flag, and keeps the
 * fixed catalogue of kinds in COIL_TYPES.
 */
package com.elradex.models

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.elradex.R

/**
 * A kind of coil that WireGenerator can build, keyed by its type code (uid). difficulty and taste
 * are marks from 1 to 5 shown on the type's row.
 */
class CoilType(val uid: Int,
               @DrawableRes val image: Int,
               @StringRes val name: Int,
               val difficulty: Int,
               val taste: Int,
               val proRequired: Boolean = false) {

    companion object {
        /**
         * Indices 0 to 13 equal the uids, but the custom type sits at index 14 with uid -1, so
         * types must be looked up by uid, not by position. Only uids 10 to 13 set proRequired; all
         * the others take the false default.
         */
        @JvmField
        val COIL_TYPES: List<CoilType> = listOf(
                CoilType(0, R.drawable.coil_type_normal, R.string.coil_type_normal, 1, 1),
                CoilType(1, R.drawable.coil_type_parallel, R.string.coil_type_parallel, 1, 2),
                CoilType(2, R.drawable.coil_type_twisted, R.string.coil_type_twisted, 2, 2),
                CoilType(3, R.drawable.coil_type_clapton, R.string.coil_type_clapton, 2, 3),
                CoilType(4, R.drawable.coil_type_ribbon, R.string.coil_type_ribbon, 1, 2),
                CoilType(5, R.drawable.coil_type_fused, R.string.coil_type_fused, 3, 4),
                CoilType(6, R.drawable.coil_type_alien, R.string.coil_type_alien, 5, 5),
                CoilType(7, R.drawable.coil_type_tiger, R.string.coil_type_tiger, 3, 3),
                CoilType(8, R.drawable.coil_type_staple, R.string.coil_type_staple, 4, 4),
                CoilType(9, R.drawable.coil_type_staggered, R.string.coil_type_staggered, 4, 4),
                CoilType(10, R.drawable.coil_type_staggered_fused, R.string.coil_type_staggered_fused, 4, 5, true),
                CoilType(11, R.drawable.coil_type_staple_staggered_fused, R.string.coil_type_staple_staggered_fused, 5, 5, true),
                CoilType(12, R.drawable.coil_type_framed_staple, R.string.coil_type_framed_staple, 5, 5, true),
                CoilType(13, R.drawable.coil_type_juggernaut, R.string.coil_type_juggernaut, 5, 5, true),
                CoilType(-1, R.drawable.coil_type_custom, R.string.coil_type_custom, 3, 3))
    }
}
