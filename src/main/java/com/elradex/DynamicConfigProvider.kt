/*
 * Implements ConfigProvider by reading defaults from SharedPreferences. Each getter ignores its
 * backing field and re-reads its key on every access, so the values follow the current
 * preferences. The initializers read the same keys once, at construction. The default material is
 * looked up in MaterialsDao using the string stored under its key.
 */
package com.elradex

import android.content.SharedPreferences

import com.elradex.database.MaterialsDao
import com.elradex.models.Material

class DynamicConfigProvider(val sharedPreferences: SharedPreferences, private val materialsDao: MaterialsDao) : ConfigProvider {
    /**
     * If MaterialsDao finds nothing for the stored key (or for "0" when the key is absent), both
     * construction and every later read throw NullPointerException.
     */
    override var defaultMaterial: Material = materialsDao.getObject(sharedPreferences.getString("default_material_index", "0")!!) ?: throw NullPointerException()
        get() = materialsDao.getObject(sharedPreferences.getString("default_material_index", "0")!!) ?: throw NullPointerException()

    /**
     * A missing key yields the hard-coded default; for example, an unset width reads as 0.5f and
     * is widened to 0.5.
     */
    override var defaultWidth: Double = sharedPreferences.getFloat("default_width_mm", 0.5f).toDouble()
        get() = sharedPreferences.getFloat("default_width_mm", 0.5f).toDouble()

    override var defaultCoreMm: Double = sharedPreferences.getFloat("default_core", 0.511f).toDouble()
        get() = sharedPreferences.getFloat("default_core", 0.511f).toDouble()

    override var defaultOuterMm: Double = sharedPreferences.getFloat("default_outer", 0.202f).toDouble()
        get() = sharedPreferences.getFloat("default_outer", 0.202f).toDouble()

    override var defaultHeight: Double = sharedPreferences.getFloat("default_height_mm", 0.1f).toDouble()
        get() = sharedPreferences.getFloat("default_height_mm", 0.1f).toDouble()

    /**
     * This is false unless "imperial_units" has been stored as true.
     */
    override var inchUnits: Boolean = sharedPreferences.getBoolean("imperial_units", false)
        get() = sharedPreferences.getBoolean("imperial_units", false)
}
