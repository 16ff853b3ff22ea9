/*
 * Registers two singletons (the steeping DAO and its Firebase layer) and two view models that are
 * rebuilt on each request and bound to ViewModel. The view model factories resolve the singletons
 * by type when called, so every instance shares the same DAO.
 */
package com.elradex.di

import android.arch.lifecycle.ViewModel
import android.content.SharedPreferences
import com.elradex.cloud.FirebaseSteepingLayer
import com.elradex.database.SteepingDao
import com.elradex.features.steeping.SteepingViewModel
import com.elradex.fragments.lobby.SteepingLobbyViewModel
import com.elradex.utils.FirebaseUtil
import org.koin.core.bean.BeanDefinition
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

/**
 * The steeping cloud layer and view models. All of them need the SteepingDao.
 */
internal object SteepingInit : Function1<Context, Unit> {
    override fun invoke(module: Context) {
        // SteepingDaoImpl schedules its notifications through ServiceModuleInit's SteepingNotificationManager.
        module.definitions += BeanDefinition("", SteepingDao::class, true, SteepingDaoFactory(module))
        // The factory receives module, so it can resolve its own dependencies later.
        module.definitions += BeanDefinition("", FirebaseSteepingLayer::class, true, FirebaseSteepingLayerFactory(module))
        // steepingRef comes straight from FirebaseUtil, not from Koin. SharedPreferences is
        // resolved by type, as is MyModuleInit's singleton.
        module.definitions += BeanDefinition("", SteepingLobbyViewModel::class, false, { _: ParameterProvider ->
            SteepingLobbyViewModel(module.koinContext.get<SteepingDao>(), module.koinContext.get<FirebaseSteepingLayer>(),
                    FirebaseUtil.steepingRef, module.koinContext.get<SharedPreferences>())
        }) bind ViewModel::class
        // This one only needs the DAO.
        module.definitions += BeanDefinition("", SteepingViewModel::class, false, { _: ParameterProvider ->
            SteepingViewModel(module.koinContext.get<SteepingDao>())
        }) bind ViewModel::class
    }
}
