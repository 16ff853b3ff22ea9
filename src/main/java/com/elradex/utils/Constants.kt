/*
 * Holds app-wide lookup values and the small functions that map a number to a colour or a list
 * position. Every lookup falls back instead of throwing: border colours to white, tree levels to
 * the nearest end of the colour list, unknown coil types to position 0.
 */
package com.elradex.utils

import android.graphics.Color
import android.os.Environment
import com.elradex.models.CoilType
import com.elradex.models.User

object Constants {
    @JvmField
    val COIL_TYPES: List<CoilType> = CoilType.COIL_TYPES

    object Locations {
        /** Where flavors are exported to and imported from as CSV; ends with "/". */
        @JvmField
        val FLAVOR_EXPORT_CSV_LOCATION: String = Environment.getExternalStorageDirectory().path + "/VapeToolbox/csv/"
    }

    /** The border of a user's avatar: red for admins (permission 10), blue for moderators (5), gold for pro users, else white. */
    @JvmStatic
    fun getBorderColor(user: User): Int = getBorderColor(user.pro, user.permission)

    /** The older user pages know only the permission. */
    @JvmStatic
    fun getBorderColor(permission: Int): Int = getBorderColor(false, permission)

    @JvmStatic
    fun getBorderColor(pro: Boolean, permission: Int): Int = when {
        // Permission is checked before pro, so a pro moderator gets the moderator colour; the
        // tests are ranges, so permission 7 also counts as moderator.
        permission >= 10 -> Color.rgb(0xE5, 0x39, 0x35)
        permission >= 5 -> Color.rgb(0x1E, 0x88, 0xE5)
        pro -> Color.rgb(0xFF, 0xB3, 0x00)
        else -> Color.WHITE
    }

    /** Card colours of the wire tree, lighter at the top; levels past the last repeat it. */
    private val DEEP_COLORS = intArrayOf(0xFFFFFFFF.toInt(), 0xFFECEFF1.toInt(), 0xFFCFD8DC.toInt(), 0xFFB0BEC5.toInt(), 0xFF90A4AE.toInt())

    /**
     * coerceIn clamps the index: level 7 uses the last colour, a negative level the first.
     */
    @JvmStatic
    fun getDeepColor(level: Int): Int = DEEP_COLORS[level.coerceIn(0, DEEP_COLORS.size - 1)]

    /** Position of a coil type code in COIL_TYPES; an unknown code gives the first (normal). */
    @JvmStatic
    fun getIndexOfType(type: Int): Int = COIL_TYPES.indexOfFirst { it.uid == type }.coerceAtLeast(0)
}
