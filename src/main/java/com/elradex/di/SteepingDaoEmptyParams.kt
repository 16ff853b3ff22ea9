/*
 * Provides the empty parameter map shared by the Gson and notification manager lookups in
 * SteepingDaoFactory.
 */
package com.elradex.di

internal object SteepingDaoEmptyParams : () -> Map<String, Any> {
    override fun invoke(): Map<String, Any> {
        return emptyMap<String, Any>()
    }
}
