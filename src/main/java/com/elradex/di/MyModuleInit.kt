/*
 * Registers five app-wide singletons. The third positional argument is isSingleton and the fourth
 * is the factory. Each factory resolves its dependencies from module.koinContext only when first
 * requested.
 */
package com.elradex.di

import android.content.SharedPreferences
import com.elradex.CSVUtils
import com.elradex.ConfigProvider
import com.elradex.utils.WireGenerator
import com.google.gson.Gson
import org.koin.core.bean.BeanDefinition
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

/**
 * The app-wide beans: Gson, the default SharedPreferences (the same file Dagger hands out), the
 * config, the wire generator and the CSV helper.
 */
internal object MyModuleInit : Function1<Context, Unit> {
    override fun invoke(module: Context) {
        // LiquidsDaoDefinition and MaterialModuleInit both resolve this one Gson by type.
        module.definitions += BeanDefinition("", Gson::class, true, GsonDefinition)
        module.definitions += BeanDefinition("", SharedPreferences::class, true, DefaultPreferencesDefinition(module))
        module.definitions += BeanDefinition("", ConfigProvider::class, true, ConfigProviderDefinition(module))
        // The ConfigProvider registered above is fetched when the first WireGenerator is
        // requested, not at registration.
        module.definitions += BeanDefinition("", WireGenerator::class, true, { _: ParameterProvider ->
            WireGenerator(module.koinContext.get<ConfigProvider>())
        })
        // It reads the Android Context from Koin, which must be registered by the time CSVUtils is
        // first requested.
        module.definitions += BeanDefinition("", CSVUtils::class, true, { _: ParameterProvider ->
            CSVUtils(module.koinContext.get<android.content.Context>())
        })
    }
}
