/*
 * Declares a Koin module for the steeping feature, whose singleton beans are resolved by type
 * through get() when its view models are built.
 */
package com.elradex.di

import com.elradex.cloud.FirebaseSteepingLayer
import com.elradex.database.SteepingDao
import com.elradex.features.steeping.SteepingNotificationManager
import com.elradex.features.steeping.SteepingViewModel
import com.elradex.fragments.lobby.SteepingLobbyViewModel
import com.elradex.utils.FirebaseUtil
import org.koin.android.architecture.ext.viewModel
import org.koin.dsl.module.applicationContext

val steeping = applicationContext {
    bean { SteepingNotificationManager() }
    bean { SteepingDao() }
    bean { FirebaseSteepingLayer() }

    viewModel {
        // The database reference comes straight from FirebaseUtil, not from the container.
        SteepingLobbyViewModel(get(), get(), FirebaseUtil.steepingRef, get())
    }
    viewModel { SteepingViewModel(get()) }
}
