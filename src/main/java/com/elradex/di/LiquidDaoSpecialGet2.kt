/*
 * Searches the Koin bean registry, on each call, for Gson definitions registered under the given
 * name.
 */
package com.elradex.di

import com.google.gson.Gson
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

class LiquidDaoSpecialGet2(private val koinContext: KoinContext, private val name: String) :
    Function0<List<BeanDefinition<*>>> {
    override fun invoke(): List<BeanDefinition<*>> =
        koinContext.beanRegistry.searchByName(name, Gson::class)
}
