/*
 * Syncs liquids with the cloud through the shared layer: before each push a liquid gets status 10
 * or 0, and a uid assigned by the push is passed on to the steeping store.
 */
package com.elradex.cloud

import android.content.Context
import android.content.SharedPreferences

import com.elradex.database.LiquidsDao
import com.elradex.database.SteepingDao
import com.elradex.models.Liquid
import com.elradex.utils.FirebaseUtil

class FirebaseLiquidLayer(context: Context, sharedPreference: SharedPreferences, liquidsDao: LiquidsDao,
                          val steepingDao: SteepingDao)
    : FirebaseLayerImpl<Liquid>(context, Liquid::class.java, liquidsDao, FirebaseUtil.liquidsRef, FirebaseUtil.liquidsPath, sharedPreference) {

    private fun validatePublicObject(item: Liquid): Boolean {
        return item.areResultsCorrect()
    }

    override fun onChangedUid(oldUid: String, newUid: String) {
        super.onChangedUid(oldUid, newUid)
        // Keeps steepings that refer to the old uid linked to the liquid under its pushed uid.
        steepingDao.notifyLiquidChangedId(oldUid, newUid)
    }

    override fun updateStatus(item: Liquid) {
        // The preference defaults to true, so with nothing stored only the results check picks 10
        // over 0.
        item.status = if (sharedPreferences.getBoolean("keep_my_backed_up_content_public", true) && validatePublicObject(item))
            10
        else
            0
    }
}
