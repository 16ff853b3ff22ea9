/*
 * Firebase sync layer for liquids: it hands the liquids DAO, reference and path to the shared base
 * class and only decides each item's status.
 */
package com.elradex.cloud

import android.content.Context
import android.content.SharedPreferences

import com.elradex.database.LiquidsDao
import com.elradex.models.Liquid
import com.elradex.utils.FirebaseUtil

class FirebaseLiquidLayerImpl(context: Context,
                              liquidsDAO: LiquidsDao,
                              sharedPreference: SharedPreferences)
    : FirebaseLayerImpl<Liquid>(context, Liquid::class.java, liquidsDAO, FirebaseUtil.liquidsRef, FirebaseUtil.liquidsPath,
        sharedPreference) {

    override fun updateStatus(item: Liquid) {
        // Status is 10 only when the public-backup preference (default true) is on and the
        // liquid's results check passes; otherwise it is 0.
        item.status = if (sharedPreferences.getBoolean("keep_my_backed_up_content_public", true) && validatePublicObject(item)) 10 else 0
    }

    private fun validatePublicObject(liquid: Liquid): Boolean {
        return liquid.areResultsCorrect()
    }
}
