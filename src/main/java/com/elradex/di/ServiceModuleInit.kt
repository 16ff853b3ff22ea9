/*
 * Registers the steeping notification manager as a singleton built without dependencies.
 */
package com.elradex.di

import com.elradex.features.steeping.SteepingNotificationManager
import org.koin.core.bean.BeanDefinition
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

/**
 * The services' beans.
 */
internal object ServiceModuleInit : Function1<Context, Unit> {
    override fun invoke(module: Context) {
        // As a singleton, one notification manager is shared by all its consumers.
        module.definitions += BeanDefinition("", SteepingNotificationManager::class, true, { _: ParameterProvider -> SteepingNotificationManager() })
    }
}
