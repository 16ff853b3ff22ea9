/*
 * Defers a registry search by the stored name, limited to the FirebaseFlavorLayer type, until this
 * function is invoked.
 */
package com.elradex.di

import com.elradex.cloud.FirebaseFlavorLayer
import kotlin.jvm.internal.Lambda
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

/**
 * Defined FirebaseFlavorLayer bean
 * FirebaseFlavorLayer By named search
 */
class Layer3FirebaseLayerByName(private val koinContext: KoinContext, private val name: String) : Function0<List<BeanDefinition<*>>> {
    /**
     * Passes the name and the FirebaseFlavorLayer class together on each call, so the search runs
     * again every time.
     */
    override fun invoke(): List<BeanDefinition<*>> = koinContext.beanRegistry.searchByName(name, FirebaseFlavorLayer::class)
}
