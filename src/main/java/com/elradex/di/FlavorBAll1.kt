package com.elradex.di

import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition
import kotlin.reflect.KClass

// Finds all bean definitions for the given class.
class FlavorBAll1(private val koinContext: KoinContext, private val clazz: KClass<*>) : () -> List<BeanDefinition<*>> {

    /**
     * Matches by class alone, so every named definition of it counts.
     */
    override fun invoke(): List<BeanDefinition<*>> = koinContext.beanRegistry.searchAll(clazz)

}
