/*
 * Feeds the coil lobby by passing the coil DAO, the Firebase coil layer, the database reference
 * and the preferences to LobbyViewModel. It adds a case-insensitive name filter and reloads
 * whenever EventBus delivers an EventRefreshCoils.
 */
package com.elradex.fragments.lobby

import android.content.SharedPreferences
import com.google.firebase.database.DatabaseReference
import com.elradex.LogUtils
import com.elradex.cloud.FirebaseCoilLayer
import com.elradex.database.CoilsDao
import com.elradex.events.EventRefreshCoils
import com.elradex.models.Coil
import org.greenrobot.eventbus.Subscribe

class CoilLobbyViewModel(coilDao: CoilsDao,
                         firebaseCoilLayer: FirebaseCoilLayer,
                         databaseReference: DatabaseReference,
                         sharedPreferences: SharedPreferences
)
    : LobbyViewModel<Coil>(
        coilDao, firebaseCoilLayer,
        databaseReference, sharedPreferences) {

    override fun matchedFilter(lowerCaseQuery: String, item: Coil): Boolean = item.name.contains(lowerCaseQuery, ignoreCase = true)


    /**
     * EventBus only calls this while this instance is registered as a subscriber.
     */
    @Subscribe
    fun onMessageEvent(event: EventRefreshCoils) {
        LogUtils.d(TAG, event.javaClass.canonicalName)
        reload()
    }

    override val SYNC_KEY: String = "sync_coils"
}
