/*
 * Searches the Koin bean registry, each time it is invoked, for LiquidsDao definitions registered
 * under the given name.
 */
package com.elradex.di

import com.elradex.database.LiquidsDao
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

class LiquidSpecialGet10(private val koinContext: KoinContext, private val name: String) :
    Function0<List<BeanDefinition<*>>> {
    override fun invoke(): List<BeanDefinition<*>> =
        koinContext.beanRegistry.searchByName(name, LiquidsDao::class)
}
