package com.elradex.di

import com.google.gson.Gson
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

// Finds the Gson bean definitions registered under the given name.
class FlavorAByName1(private val koinContext: KoinContext, private val name: String) : () -> List<BeanDefinition<*>> {

    /**
     * Only definitions matching both this name and the Gson class are returned.
     */
    override fun invoke(): List<BeanDefinition<*>> = koinContext.beanRegistry.searchByName(name, Gson::class)

}
