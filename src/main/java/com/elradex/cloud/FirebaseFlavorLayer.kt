/*
 * Adjusts the shared cloud sync layer for flavors: a flavor's status is always cleared, and when
 * the cloud gives a flavor a new uid, the liquids that refer to it are rewritten too.
 */
package com.elradex.cloud

import android.content.Context
import android.content.SharedPreferences

import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao
import com.elradex.models.Flavor
import com.elradex.utils.FirebaseUtil

/**
 * The liquids DAO is kept only to rewrite flavor references when a flavor's uid changes.
 */
class FirebaseFlavorLayer(context: Context,
                              sharedPreferences: SharedPreferences,
                              flavorsDAO: FlavorsDao,
                              private val liquidsDAO: LiquidsDao)
    : FirebaseLayerImpl<Flavor>(context, Flavor::class.java, flavorsDAO, FirebaseUtil.flavorsRef, FirebaseUtil.flavorsPath,
        sharedPreferences) {

    /**
     * Flavors always get status 0, whatever the sharing preference says.
     */
    override fun updateStatus(item: Flavor) {
        item.status = 0
    }

    /**
     * Liquids refer to flavors by uid, so they are rewritten to the new uid after the base
     * handling.
     */
    override fun onChangedUid(oldUid: String, newUid: String) {
        super.onChangedUid(oldUid, newUid)
        liquidsDAO.notifyFlavorChangedId(oldUid, newUid)
    }

}
