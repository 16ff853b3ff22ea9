/*
 * Provides an empty map as the parameters for a container lookup.
 */
package com.elradex.di

internal object PrefsParams : () -> Map<String, Any> {
    override fun invoke(): Map<String, Any> {
        return emptyMap<String, Any>()
    }
}
