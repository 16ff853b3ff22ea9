/*
 * Requests from the Koin bean registry all definitions found for the stored class, per call.
 */
package com.elradex.di

import kotlin.reflect.KClass
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

class LiquidSpecialGet16(private val koinContext: KoinContext, private val clazz: KClass<*>) :
    Function0<List<BeanDefinition<*>>> {
    override fun invoke(): List<BeanDefinition<*>> = koinContext.beanRegistry.searchAll(clazz)
}
