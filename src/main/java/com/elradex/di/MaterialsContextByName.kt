/*
 * Defers a by-name search for Android Context bean definitions in the Koin registry until the
 * function is invoked.
 */
package com.elradex.di

import android.content.Context
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

private class MaterialsContextByName(
        private val koinContext: KoinContext,
        private val name: String) : Function0<List<BeanDefinition<*>>> {
    override fun invoke(): List<BeanDefinition<*>> = koinContext.beanRegistry.searchByName(name, Context::class)
}
