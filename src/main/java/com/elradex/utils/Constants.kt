package com.elradex.utils

import android.os.Environment
import com.elradex.models.CoilType

object Constants {
    @JvmField
    val COIL_TYPES: List<CoilType> = CoilType.COIL_TYPES

    object Locations {
        /** Where flavors are exported to and imported from as CSV; ends with "/". */
        @JvmField
        val FLAVOR_EXPORT_CSV_LOCATION: String = Environment.getExternalStorageDirectory().path + "/VapeToolbox/csv/"
    }
}
