package com.elradex.di

import android.content.Context
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

// Finds the Context bean definitions registered under the given name.
class FlavorAByName2(private val koinContext: KoinContext, private val name: String) : () -> List<BeanDefinition<*>> {

    /**
     * Only definitions matching both this name and android Context are returned.
     */
    override fun invoke(): List<BeanDefinition<*>> = koinContext.beanRegistry.searchByName(name, Context::class)

}
