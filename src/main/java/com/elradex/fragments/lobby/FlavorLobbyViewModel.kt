/*
 * Feeds the flavor lobby through LobbyViewModel and adds CSV export of the currently loaded
 * flavors. Its filter matches the query against a flavor's name or manufacturer. It reloads
 * whenever EventBus delivers an EventRefreshFlavors.
 */
package com.elradex.fragments.lobby

import android.content.SharedPreferences
import com.google.firebase.database.DatabaseReference
import com.elradex.CSVUtils
import com.elradex.LogUtils
import com.elradex.cloud.FirebaseFlavorLayer
import com.elradex.database.FlavorsDao
import com.elradex.events.EventRefreshFlavors
import com.elradex.models.Flavor
import org.greenrobot.eventbus.Subscribe

class FlavorLobbyViewModel(val csvUtils: CSVUtils,
                           flavorsDao: FlavorsDao,
                           firebaseLayer: FirebaseFlavorLayer,
                           databaseReference: DatabaseReference,
                           sharedPreferences: SharedPreferences)
    : LobbyViewModel<Flavor>
(
        flavorsDao, firebaseLayer,
        databaseReference, sharedPreferences) {

    fun exportToCsv() {
        // When objects holds no value yet, nothing is exported.
        objects.value?.let {
            csvUtils.exportToCSV(it)
        }

    }

    override fun matchedFilter(lowerCaseQuery: String, item: Flavor): Boolean {
        // Only the item text is lowercased, so the query must already be lowercase: "van" matches
        // the name "Vanilla", but "Van" would not.
        val matchName = item.name.lowercase().contains(lowerCaseQuery)
        val matchManufacturer = item.manufacturer.lowercase().contains(lowerCaseQuery)
        return matchName || matchManufacturer
    }


    @Subscribe
    fun onMessageEvent(event: EventRefreshFlavors) {
        LogUtils.d(TAG, event.javaClass.canonicalName)
        reload()
    }

    override val SYNC_KEY: String = "sync_flavors"
}
