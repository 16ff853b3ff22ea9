/*
 * Syncs steepings with the cloud through the shared layer, setting status 0 on every pushed
 * steeping regardless of preferences, with no hook for uid changes.
 */
package com.elradex.cloud

import android.content.Context
import android.content.SharedPreferences

import com.elradex.database.SteepingDao
import com.elradex.models.Steeping
import com.elradex.utils.FirebaseUtil

class FirebaseSteepingLayer(context: Context, steepingDAO: SteepingDao, sharedPreference: SharedPreferences)
    : FirebaseLayerImpl<Steeping>(context, Steeping::class.java, steepingDAO, FirebaseUtil.steepingRef, FirebaseUtil.steepingPath, sharedPreference) {
    override fun updateStatus(item: Steeping){
        item.status = 0
    }

}
