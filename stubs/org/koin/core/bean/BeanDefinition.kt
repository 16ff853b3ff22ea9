// Stand-in for Koin 0.9's BeanDefinition (the library is not served): one declared bean and the types it answers for.
package org.koin.core.bean

import org.koin.dsl.context.ParameterProvider
import kotlin.reflect.KClass

class BeanDefinition<out T>(
    val name: String = "",
    val clazz: KClass<*>,
    val isSingleton: Boolean = true,
    val definition: (ParameterProvider) -> T
) {
    /** Further types (besides [clazz]) this bean is found under. */
    private val types = ArrayList<KClass<*>>()

    infix fun bind(clazz: KClass<*>): BeanDefinition<T> {
        types += clazz
        return this
    }

    internal fun answers(type: KClass<*>): Boolean = clazz == type || type in types

    override fun toString(): String =
        "Bean[name='$name', class=${clazz.java.name}, binds=${types.map { it.java.name }}, ${if (isSingleton) "single" else "factory"}]"
}
