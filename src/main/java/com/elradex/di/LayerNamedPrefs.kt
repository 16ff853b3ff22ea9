/*
 * Searches the registry by name among SharedPreferences definitions, unlike LayerPrefsAll, which
 * returns every definition of its class.
 */
package com.elradex.di

import android.content.SharedPreferences
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

internal class LayerNamedPrefs(private val koinContext: KoinContext, private val name: String) : () -> List<BeanDefinition<*>> {
    override fun invoke(): List<BeanDefinition<*>> {
        return koinContext.beanRegistry.searchByName(name, SharedPreferences::class)
    }
}
