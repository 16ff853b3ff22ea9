package com.elradex.di

import com.elradex.database.LiquidsDao
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

// Finds the LiquidsDao bean definitions registered under the given name.
class FlavorBByName3(private val koinContext: KoinContext, private val name: String) : () -> List<BeanDefinition<*>> {

    /**
     * Only definitions matching both this name and LiquidsDao are returned.
     */
    override fun invoke(): List<BeanDefinition<*>> = koinContext.beanRegistry.searchByName(name, LiquidsDao::class)

}
