/*
 * Defers a registry search by the stored name, limited to the SharedPreferences type, until this
 * function is invoked.
 */
package com.elradex.di

import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

/**
 * Defined preferences bean
 * SharedPreferences By named search
 */
class Layer2PreferencesByName(private val koinContext: KoinContext, private val name: String) : Function0<List<BeanDefinition<*>>> {
    /**
     * Passes the name and the SharedPreferences class together on each call, so the search runs
     * again every time.
     */
    override fun invoke(): List<BeanDefinition<*>> = koinContext.beanRegistry.searchByName(name, SharedPreferences::class)
}
