// Stand-in for Koin 0.9's BeanRegistry (the library is not served): the declared definitions and their search.
package org.koin.core.bean

import kotlin.reflect.KClass

class BeanRegistry {
    val definitions = ArrayList<BeanDefinition<*>>()

    /** A later definition with the same name and class replaces the earlier one. */
    fun declare(definition: BeanDefinition<*>) {
        definitions.removeAll { it.name == definition.name && it.clazz == definition.clazz }
        definitions += definition
    }

    /** Every definition of [clazz] (declared or bound), whatever its name. */
    fun searchAll(clazz: KClass<*>): List<BeanDefinition<*>> = definitions.filter { it.answers(clazz) }

    fun searchByName(name: String, clazz: KClass<*>): List<BeanDefinition<*>> =
        definitions.filter { it.name == name && it.answers(clazz) }
}
