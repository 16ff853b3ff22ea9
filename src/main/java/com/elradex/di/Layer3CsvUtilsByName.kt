/*
 * Defers a registry search by the stored name, limited to the CSVUtils type, until this function
 * is invoked.
 */
package com.elradex.di

import com.elradex.CSVUtils
import kotlin.jvm.internal.Lambda
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

/**
 * Defined CSVUtils bean
 *      CSVUtils By named search
 */
class Layer3CsvUtilsByName(private val koinContext: KoinContext, private val name: String) : Function0<List<BeanDefinition<*>>> {
    /**
     * Passes the name and the CSVUtils class together, so the search runs again on each call.
     */
    override fun invoke(): List<BeanDefinition<*>> = koinContext.beanRegistry.searchByName(name, CSVUtils::class)
}
