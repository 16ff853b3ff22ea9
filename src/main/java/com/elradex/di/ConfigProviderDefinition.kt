/*
 * Builds a DynamicConfigProvider from a SharedPreferences and a MaterialsDao, each resolved from
 * the Koin context of the module passed in at construction.
 */
package com.elradex.di

import android.content.SharedPreferences
import com.elradex.ConfigProvider
import com.elradex.DynamicConfigProvider
import com.elradex.database.MaterialsDao
import org.koin.dsl.context.ParameterProvider

internal class ConfigProviderDefinition(private val module: org.koin.dsl.context.Context) : Function1<ParameterProvider, ConfigProvider> {
    override fun invoke(parameterProvider: ParameterProvider): ConfigProvider {
        // Each dependency is resolved with an empty property map and a search over every
        // definition of its type, SharedPreferences first, then MaterialsDao, matching the
        // constructor's argument order.
        return DynamicConfigProvider(
                module.koinContext.resolveInstance(SharedPreferences::class, { emptyMap<String, Any>() }, { module.koinContext.beanRegistry.searchAll(SharedPreferences::class) }) as SharedPreferences,
                module.koinContext.resolveInstance(MaterialsDao::class, { emptyMap<String, Any>() }, { module.koinContext.beanRegistry.searchAll(MaterialsDao::class) }) as MaterialsDao
        )
    }
}
