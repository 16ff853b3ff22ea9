/*
 * Specializes the generic lobby for steepings. Search keeps only a steeping whose uid equals the
 * query as a whole, case ignored, so a partial uid matches nothing. Every EventRefreshSteeping
 * makes it reload its list.
 */
package com.elradex.fragments.lobby

import android.content.SharedPreferences
import com.elradex.LogUtils
import com.elradex.cloud.FirebaseSteepingLayer
import com.elradex.database.SteepingDao
import com.elradex.events.EventRefreshSteeping
import com.elradex.models.Steeping
import com.google.firebase.database.DatabaseReference
import org.greenrobot.eventbus.Subscribe

class SteepingLobbyViewModel(steepingDao: SteepingDao,
                             firebaseLayer: FirebaseSteepingLayer,
                             databaseReference: DatabaseReference,
                             sharedPreferences: SharedPreferences)
    : LobbyViewModel<Steeping>(steepingDao, firebaseLayer, databaseReference, sharedPreferences) {

    /**
     * The query is a steeping's uid (as read from its QR code).
     */
    override fun matchedFilter(lowerCaseQuery: String, item: Steeping): Boolean = item.uid.equals(lowerCaseQuery, ignoreCase = true)

    @Subscribe
    fun onMessageEvent(event: EventRefreshSteeping) {
        LogUtils.d(TAG, event.javaClass.canonicalName)
        reload()
    }

    /**
     * Same string as SteepingSettingsFragment.SYNC_KEY, so the checkbox there is the setting read
     * here.
     */
    override val SYNC_KEY: String = "sync_steeping"
}
