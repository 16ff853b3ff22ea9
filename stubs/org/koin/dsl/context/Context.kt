// Stand-in for Koin 0.9's DSL Context (the library is not served): collects a module's definitions.
package org.koin.dsl.context

import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

/**
 * Unlike Koin, bean and factory take no name; all definitions are unnamed.
 */
class Context(val koinContext: KoinContext) {
    val definitions = ArrayList<BeanDefinition<*>>()

    /** One shared instance. */
    inline fun <reified T : Any> bean(noinline definition: (ParameterProvider) -> T): BeanDefinition<T> =
        BeanDefinition("", T::class, true, definition).also { definitions += it }

    /** A new instance on every request. */
    inline fun <reified T : Any> factory(noinline definition: (ParameterProvider) -> T): BeanDefinition<T> =
        BeanDefinition("", T::class, false, definition).also { definitions += it }

    inline fun <reified T : Any> get(name: String = ""): T = koinContext.get(name)
}
