/*
 * Property delegate that computes its value on the first read from the owner and the property,
 * then returns the cached result. A private sentinel object marks "not yet computed", so a null
 * result is also cached.
 */
package com.elradex

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class Lazy<in T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {

    private object EMPTY

    private var value: Any? = EMPTY
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY)
            value = initializer(thisRef, property)
        @Suppress("UNCHECKED_CAST")
        return value as V

    }
}
