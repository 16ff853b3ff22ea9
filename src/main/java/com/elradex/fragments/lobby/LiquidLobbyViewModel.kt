/*
 * Feeds the liquid recipe lobby through LobbyViewModel, with a filter that ignores case and checks
 * both name and description. It reloads whenever EventBus delivers an EventRefreshRecipes.
 */
package com.elradex.fragments.lobby

import android.content.SharedPreferences
import com.google.firebase.database.DatabaseReference
import com.elradex.LogUtils
import com.elradex.cloud.FirebaseLiquidLayer
import com.elradex.database.LiquidsDao
import com.elradex.events.EventRefreshRecipes
import com.elradex.models.Liquid
import org.greenrobot.eventbus.Subscribe

class LiquidLobbyViewModel(liquidDao: LiquidsDao,
                           firebaseLayer: FirebaseLiquidLayer,
                           databaseReference: DatabaseReference,
                           sharedPreferences: SharedPreferences
)
    : LobbyViewModel<Liquid>
(
        liquidDao, firebaseLayer,
        databaseReference, sharedPreferences) {


    /**
     * A liquid is kept if either field contains the query, so a match in the description alone is
     * enough.
     */
    override fun matchedFilter(lowerCaseQuery: String, item: Liquid): Boolean =
            item.name.contains(lowerCaseQuery, ignoreCase = true) || item.description.contains(lowerCaseQuery, ignoreCase = true)


    @Subscribe
    fun onMessageEvent(event: EventRefreshRecipes) {
        LogUtils.d(TAG, event.javaClass.canonicalName)
        reload()
    }

    override val SYNC_KEY: String = "sync_liquids"

    companion object {
        /**
         * canonicalName is nullable in Java, but a named top-level class like this one always has
         * one, so the assertion holds.
         */
        val TAG: String = LiquidLobbyViewModel::class.java.canonicalName!!
    }
}
