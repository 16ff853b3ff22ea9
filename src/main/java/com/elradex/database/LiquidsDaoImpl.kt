/*
 * Liquid storage on the shared-preferences DAO. It remembers the last liquid saved and re-saves
 * liquids whose flavor references change uid.
 */
package com.elradex.database

import android.content.SharedPreferences

import com.google.gson.Gson
import com.elradex.models.Liquid

class LiquidsDaoImpl(gson: Gson, sharedPreferences: SharedPreferences) : ObjectsDaoImpl<Liquid>(Liquid::class.java,
                                                                                                 gson,
                                                                                                 sharedPreferences),
                                                                         LiquidsDao {
    /**
     * Set by every putObject call, including the saves made by notifyFlavorChangedId.
     */
    var lastEdited: Liquid? = null
    override fun putObject(newObject: Liquid): Liquid {
        super.putObject(newObject)
        lastEdited = newObject
        return newObject
    }

    /**
     * In each liquid only the first flavor matching oldUid is renamed. Liquids that changed are
     * saved again through putObject, which also updates lastEdited.
     */
    override fun notifyFlavorChangedId(oldUid: String, newUid: String) {
        val liquids = allObjectsList
        for (liquid in liquids) {
            var containsOldFlavor = false
            val newFlavors = liquid.flavors
            for (flav in newFlavors) {
                if (flav.uid == oldUid) {
                    flav.uid = newUid
                    containsOldFlavor = true
                    break
                }
            }
            if (containsOldFlavor) {
                putObject(liquid)
            }
        }
    }

}
