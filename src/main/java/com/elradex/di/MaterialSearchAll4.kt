/*
 * Returns every bean definition that the Koin bean registry holds for the given class, matched by
 * type alone, on each call.
 */
package com.elradex.di

import kotlin.reflect.KClass
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

class MaterialSearchAll4(private val context: KoinContext, private val clazz: KClass<*>) : Function0<List<BeanDefinition<*>>> {
    override fun invoke(): List<BeanDefinition<*>> {
        return context.beanRegistry.searchAll(clazz)
    }
}
