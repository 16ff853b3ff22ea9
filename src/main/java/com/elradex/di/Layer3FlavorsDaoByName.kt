/*
 * Defers a registry search by the stored name, limited to the FlavorsDao type, until this function
 * is invoked.
 */
package com.elradex.di

import com.elradex.database.FlavorsDao
import kotlin.jvm.internal.Lambda
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

/**
 * Defined FlavorsDao bean
 * FlavorsDao By named search
 */
class Layer3FlavorsDaoByName(private val koinContext: KoinContext, private val name: String) : Function0<List<BeanDefinition<*>>> {
    /**
     * Passes the name and the FlavorsDao class together on each call, so the search runs again
     * every time.
     */
    override fun invoke(): List<BeanDefinition<*>> = koinContext.beanRegistry.searchByName(name, FlavorsDao::class)
}
