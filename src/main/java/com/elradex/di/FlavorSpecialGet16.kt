/*
 * Defers a search of the context's bean registry for one class until this function is called.
 */
package com.elradex.di

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

/**
 * Lookup for components by type
 */
class FlavorSpecialGet16(private val koinContext: KoinContext, private val clazz: KClass<*>) : Function0<List<BeanDefinition<*>>> {
    /**
     * Searches again on every call, so the result reflects the registry's current contents.
     */
    override fun invoke(): List<BeanDefinition<*>> = koinContext.beanRegistry.searchAll(clazz)
}
