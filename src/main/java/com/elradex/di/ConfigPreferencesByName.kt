/*
 * Looks up registered SharedPreferences bean definitions under the name given at construction,
 * deferring the search until invoked.
 */
package com.elradex.di

import android.content.SharedPreferences
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

private class ConfigPreferencesByName(
        private val koinContext: KoinContext,
        private val name: String
) : Function0<List<BeanDefinition<*>>> {
    /**
     * The search runs on every call, so definitions registered after construction are seen.
     */
    override fun invoke(): List<BeanDefinition<*>> = koinContext.beanRegistry.searchByName(name, SharedPreferences::class)
}
