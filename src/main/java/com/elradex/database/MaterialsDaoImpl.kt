/*
 * Keeps user-defined materials as JSON strings in SharedPreferences, keyed by material name, and
 * puts them after a fixed built-in list. Instance methods work on the preferences they are given.
 * Companion functions open the private "materials" preferences from a Context and build a fresh
 * merged list on each call. Index lookups run over the built-ins first, so a custom material's
 * index equals the built-in count plus its position among customs. Backup serializes every stored
 * entry, and restore writes entries back under their names.
 */
package com.elradex.database

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.elradex.models.Material

import java.util.UUID

class MaterialsDaoImpl(private val gson: Gson, private val pref: SharedPreferences) : MaterialsDao {

    /**
     * Returns an empty string, not an empty JSON array, when nothing is stored. Otherwise it
     * returns the unfiltered backup list, parsed a second time.
     */
    override val allBackupable: String get() {
        // Every stored entry must parse to a material before anything is exported
        val list = pref.all.keys.indices.map<Int, Material> {
            gson.fromJson(pref.getString(pref.all.keys.toTypedArray()[it].toString(), ""), Material::class.java)
        }
        return if (list.isEmpty()) "" else Gson().toJson(allBackupableList)
    }

    /**
     * Each parsed material is serialized again and stored under its name, and the pair holds
     * (restored, failed). If the whole text parses to null, the pair is (0, 0). The try covers
     * only the per-item steps.
     */
    override fun restore(jsonObjects: String): android.util.Pair<Int, Int> {
        val recipes = Gson().fromJson(jsonObjects, Array<Material>::class.java)
        val gson = Gson()
        var restoreCounter = 0
        var failedCounter = 0
        recipes?.forEach {
            try {
                val gsonObject = gson.toJson(it, Material::class.java)
                // Keyed by name, so two items in the array with the same name leave only the last
                // one stored, yet both are counted.
                pref.edit().putString(it.name, gsonObject).apply()
                restoreCounter++
            } catch (e: JsonParseException) {
                failedCounter++
            }
        }
        return android.util.Pair(restoreCounter, failedCounter)

    }

    /**
     * Built-ins come first, so their positions never shift when custom materials are added or
     * removed.
     */
    override fun getAllObjectsList(): List<Material> = MATERIALS + customMaterialList

    /**
     * mapNotNull drops values Gson reads as null, such as the "" default. Then only materials
     * passing isValid are kept.
     */
    override fun getCustomMaterialList(): List<Material> =
            pref.all.keys.mapNotNull { gson.fromJson(pref.getString(it, ""), Material::class.java) }.filter { it.isValid() }

    /**
     * This list has no isValid filter, so invalid stored entries are included in a backup.
     */
    override fun getAllBackupableList(): List<Material> =
            pref.all.keys.map { gson.fromJson(pref.getString(it, ""), Material::class.java) }

    /**
     * Built-ins are searched first, so a custom material with the same id as a built-in is never
     * returned; null means no match.
     */
    override fun getObject(id: String): Material? = allObjectsList.firstOrNull { it.id == id }

    // Keyed by name, so a material with the same name is replaced.
    override fun putObject(material: Material): Material {
        pref.edit().putString(material.name, gson.toJson(material)).apply()
        return material
    }

    /**
     * commit writes at once and reports whether the removal was saved.
     */
    override fun removeObject(material: Material): Boolean = pref.edit().remove(material.name).commit()

    /**
     * Returns -1 when no material has the id.
     */
    override fun getIndexById(id: String): Int = allObjectsList.indexOfFirst { it.id == id }





    companion object {
        /**
         * The 28 built-in ids are strings and do not follow list order; id "26" sits at position
         * 8, so ids and indexes cannot be swapped.
         */
        val MATERIALS: List<Material> = object : ArrayList<Material>() {
            init {
                add(Material("0", "Kanthal A1/AMP", 1.45298, 0.0, 0.0))
                add(Material("1", "Kanthal A/AE/AF", 1.39015, 0.0, 0.0))
                add(Material("2", "Kanthal D", 1.35214, 0.0, 0.0))
                add(Material("3", "Nichrome N20", 0.95, 0.0, 0.0))
                add(Material("4", "Nichrome N40", 1.04, 0.0, 0.0))
                add(Material("5", "Nichrome N60", 1.11, 0.0, 0.0))
                add(Material("6", "Nichrome N70", 1.18, 0.0, 0.0))
                add(Material("7", "Nichrome N80", 1.09, 0.0, 0.0))
                add(Material("26", "Nichrome N90", 0.68, 0.0, 0.0))
                add(Material("8", "Nickel Ni200", 0.096304, 0.0, 0.0))
                add(Material("24", "Nickel DH", 0.08983, 0.0, 0.0))
                add(Material("9", "Titanium Ti", 0.4701929, 0.0, 0.0))
                add(Material("20", "Titanium Ti (R504)", 0.5600232, 0.0, 0.0))
                add(Material("12", "SS 304 (V2A)", 0.715405395, 0.0, 0.0))
                add(Material("10", "SS 316 (V4A)", 0.771245, 0.0, 0.0))
                add(Material("21", "SS 316L ", 0.750204, 0.0, 0.0))
                add(Material("11", "SS 317L", 0.81009, 0.0, 0.0))
                add(Material("18", "SS 321", 0.7461581, 0.0, 0.0))
                add(Material("13", "SS 430", 0.599678, 0.0, 0.0))
                add(Material("23", "NiFe", 0.4337752, 0.0, 0.0))
                add(Material("14", "NiFe30 (StealthVape)", 0.212, 0.0, 0.0))
                add(Material("22", "NiFe30 (Resistherm)", 0.3301871, 0.0, 0.0))
                add(Material("15", "NiFe48/52 (Alloy52)", 0.38545, 0.0, 0.0))
                add(Material("16", "NiFe70 (Alloy120)", 0.199892, 0.0, 0.0))
                add(Material("19", "Tungsten", 0.560023, 0.0, 0.0))
                add(Material("25", "Invar/Nilo/Pernifer 36", 0.819802, 0.0, 0.0))
                add(Material("17", "Silver", 0.0157, 0.0, 0.0))
                add(Material("27", "AluChrome", 1.35, 0.0, 0.0))
            }
        }


        fun getCustomMaterialList(context: Context, gson: Gson = Gson()): List<Material> {
            return MaterialsDaoImpl(gson, context.getSharedPreferences("materials", Context.MODE_PRIVATE)).customMaterialList
        }

        /**
         * Only an index at or past the end falls back to the first material: with 28 built-ins and
         * 2 customs, index 30 returns Kanthal A1/AMP.
         */
        fun getMaterialByIndex(context: Context, index: Int): Material {
            val materials = getAllMaterials(context)
            return if (index >= materials.size)
                materials[0]
            else
                materials[index]
        }

        fun getIndexById(context: Context, id: String): Int {
            val materials = getAllMaterials(context)
            for (i in 0 until materials.size) {
                if (materials[i].id == id) {
                    return i
                }
            }
            return -1
        }

        /**
         * Unlike getObject, this never returns null; an unknown id gives the first built-in
         * material.
         */
        fun getMaterialById(context: Context, id: String): Material {

            val materials = getAllMaterials(context)
            return materials.firstOrNull { it.id == id } ?: materials[0]
        }

        /**
         * Names follow the merged order, so a chosen array position can be passed to
         * getMaterialByIndex.
         */
        fun getAllNames(context: Context): Array<String> {
            val materials = getAllMaterials(context)
            return Array(materials.size, { materials[it].name })
        }

        private fun getAllMaterials(context: Context): MutableList<Material> {
            val materials = mutableListOf<Material>()
            materials.addAll(MATERIALS)
            materials.addAll(getCustomMaterialList(context))
            return materials
        }

        /**
         * Gives the passed material a fresh random UUID as its id, stores it under its name, and
         * returns that id; an existing material with the same name is replaced.
         */
        fun addMaterial(context: Context, customMaterial: Material): String {
            val pref = context.getSharedPreferences("materials", Context.MODE_PRIVATE)
            val gson = Gson()
            val sprite = UUID.randomUUID().toString()
            customMaterial.id = sprite
            val recipeString = gson.toJson(customMaterial)
            pref.edit().putString(customMaterial.name, recipeString).apply()
            return sprite
        }

        fun removeMaterial(context: Context, material: Material): Boolean {
            val pref = context.getSharedPreferences("materials", Context.MODE_PRIVATE)
            // Removal is by name, so the id of the passed material plays no part.
            return pref.edit().remove(material.name).commit()
        }


        /**
         * Opens the same "materials" preferences, so this list is the one a backup exports.
         */
        fun getAllBackupableList(context: Context): List<Material> {
            return MaterialsDaoImpl(Gson(), context.getSharedPreferences("materials", Context.MODE_PRIVATE)).allBackupableList
        }
    }
}
