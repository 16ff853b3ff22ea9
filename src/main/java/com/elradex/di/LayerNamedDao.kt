/*
 * Lists the registry's SteepingDao definitions that carry the given name; the class is fixed, so
 * only the name is stored.
 */
package com.elradex.di

import com.elradex.database.SteepingDao
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

internal class LayerNamedDao(private val koinContext: KoinContext, private val name: String) : () -> List<BeanDefinition<*>> {
    override fun invoke(): List<BeanDefinition<*>> {
        return koinContext.beanRegistry.searchByName(name, SteepingDao::class)
    }
}
