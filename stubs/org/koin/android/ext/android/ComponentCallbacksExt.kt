// Stand-in for Koin 0.9's Android start and inject (the library is not served): starts the container, lazy lookups in activities and fragments.
@file:JvmName("KoinAndroid")
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition
import org.koin.core.bean.BeanRegistry
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider
import org.koin.standalone.StandAloneContext

/** A fresh container holding the application (as Application and Context) and the modules' definitions. */
fun ComponentCallbacks.startKoin(application: Application, modules: List<() -> Context>) {
    val koin = KoinContext(BeanRegistry())
    StandAloneContext.koinContext = koin
    koin.beanRegistry.declare(
        BeanDefinition("", Application::class, true, { _: ParameterProvider -> application }) bind android.content.Context::class)
    for (module in modules) module().definitions.forEach { koin.beanRegistry.declare(it) }
}

/**
 * Unlike Koin's inject, no name or parameters can be given; lookup is by type alone.
 */
inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy { StandAloneContext.koinContext.get<T>() }
