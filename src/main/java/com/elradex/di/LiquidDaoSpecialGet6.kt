/*
 * Searches the Koin bean registry, on each call, for Android Context definitions registered under
 * the given name.
 */
package com.elradex.di

import android.content.Context
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

class LiquidDaoSpecialGet6(private val koinContext: KoinContext, private val name: String) :
    Function0<List<BeanDefinition<*>>> {
    override fun invoke(): List<BeanDefinition<*>> =
        koinContext.beanRegistry.searchByName(name, Context::class)
}
