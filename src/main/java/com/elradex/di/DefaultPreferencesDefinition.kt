/*
 * Produces the default SharedPreferences for an Android Context resolved from the Koin context of
 * the module given at construction.
 */
package com.elradex.di

import android.content.SharedPreferences
import android.preference.PreferenceManager
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

internal class DefaultPreferencesDefinition(private val module: Context) : Function1<ParameterProvider, SharedPreferences> {
    override fun invoke(it: ParameterProvider): SharedPreferences {
        // The Context comes from a search over all Context definitions with no properties, so no
        // name qualifier narrows it.
        return PreferenceManager.getDefaultSharedPreferences(module.koinContext.resolveInstance(android.content.Context::class, { emptyMap<String, Any>() }, { module.koinContext.beanRegistry.searchAll(android.content.Context::class) }))
    }
}
