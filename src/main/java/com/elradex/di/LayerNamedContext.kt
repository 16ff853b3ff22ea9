/*
 * Narrows a lookup to the Context definitions registered under the given name; the type is fixed,
 * so only the name varies.
 */
package com.elradex.di

import android.content.Context
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

internal class LayerNamedContext(private val koinContext: KoinContext, private val name: String) : () -> List<BeanDefinition<*>> {
    override fun invoke(): List<BeanDefinition<*>> {
        return koinContext.beanRegistry.searchByName(name, Context::class)
    }
}
