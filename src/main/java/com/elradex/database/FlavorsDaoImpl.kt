/*
 * Flavor storage kept as Gson JSON in shared preferences keyed by uid. On top of the inherited DAO
 * it adds three operations: lowering a stored amount, loose lookup by name then manufacturer, and
 * copying stored prices onto given flavors. Each method reads the stored JSON afresh.
 */
package com.elradex.database

import android.content.SharedPreferences

import com.google.gson.Gson
import com.elradex.models.Flavor

class FlavorsDaoImpl(gson: Gson, sharedPreferences: SharedPreferences) : ObjectsDaoImpl<Flavor>(Flavor::class.java, gson, sharedPreferences), FlavorsDao {

    /**
     * Subtracts from the stored amount and clamps at zero, so 3.0 minus 5.0 saves 0.0. Returns
     * false when the stored value yields no flavor.
     */
    override fun consumeFlavor(id: String, amount: Double): Boolean {
        val flavor: Flavor? = gson.fromJson(sharedPreferences.getString(id, ""), Flavor::class.java)
        if (flavor != null) {
            flavor.amount = flavor.amount - amount
            if (flavor.amount < 0) flavor.amount = 0.toDouble()
            flavor.updateLastTimeModified()
            sharedPreferences.edit().putString(id, gson.toJson(flavor)).apply()
            return true
        }
        return false
    }

    override fun getObject(name: String, manufacturer: String): Flavor? {
        val allFlavors = allObjectsList
        val flavorsWithSameName = ArrayList<Flavor>()
        for (flav in allFlavors) {             //Matching by name
            // Whitespace is stripped and case ignored, so "Sweet Mint" matches "sweetmint".
            if (flav.name.replace("\\s+".toRegex(), "").equals(name.replace("\\s+".toRegex(), ""), ignoreCase = true))
                flavorsWithSameName.add(flav)
        }
        if (flavorsWithSameName.size == 0)
            return null
        if (flavorsWithSameName.size == 1)
            return flavorsWithSameName[0]

        //If found more than one Flavor - return by manufacturer
        for (flavor in flavorsWithSameName) {
            if (flavor.manufacturer.replace("\\s+".toRegex(), "").equals(manufacturer.replace("\\s+".toRegex(), ""), ignoreCase = true)) //matching by manufacturer
                return flavor
        }
        // No manufacturer matched, so the first name match wins.
        return flavorsWithSameName[0]
    }

    /**
     * Prices are changed in place on the given list; flavors with no stored entry keep theirs.
     */
    override fun updatePrices(flavors: List<Flavor>) {
        for (flavor in flavors) {
            try {
                val sharedPrefFlavorJson = sharedPreferences.getString(flavor.uid, "")
                if (sharedPrefFlavorJson!!.isEmpty()) continue
                val sharedPrefFlavor = gson.fromJson(sharedPrefFlavorJson, Flavor::class.java)
                if (sharedPrefFlavor != null)
                    flavor.price = sharedPrefFlavor.price
            } catch (e: NumberFormatException) {
                continue
            }

        }
    }
}
