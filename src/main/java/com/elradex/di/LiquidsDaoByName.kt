/*
 * Returns the bean definitions that the Koin bean registry holds under the given name for
 * LiquidsDao, looked up again on each call.
 */
package com.elradex.di

import com.elradex.database.LiquidsDao
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

class LiquidsDaoByName(private val context: KoinContext, private val name: String) : Function0<List<BeanDefinition<*>>> {
    override fun invoke(): List<BeanDefinition<*>> {
        return context.beanRegistry.searchByName(name, LiquidsDao::class)
    }
}
