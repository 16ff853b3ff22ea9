/*
 * Supplies resolveInstance with candidate definitions: each call asks the bean registry for every
 * definition of the stored class.
 */
package com.elradex.di

import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition
import kotlin.reflect.KClass

internal class LayerContextAll(private val koinContext: KoinContext, private val clazz: KClass<*>) : () -> List<BeanDefinition<*>> {
    override fun invoke(): List<BeanDefinition<*>> {
        return koinContext.beanRegistry.searchAll(clazz)
    }
}
