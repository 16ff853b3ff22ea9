package com.elradex.di

import com.elradex.database.FlavorsDao
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

// Finds the FlavorsDao bean definitions registered under the given name.
class FlavorBByName2(private val koinContext: KoinContext, private val name: String) : () -> List<BeanDefinition<*>> {

    /**
     * Only definitions matching both this name and FlavorsDao are returned.
     */
    override fun invoke(): List<BeanDefinition<*>> = koinContext.beanRegistry.searchByName(name, FlavorsDao::class)

}
