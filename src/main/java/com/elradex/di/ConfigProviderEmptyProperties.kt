/*
 * Returns an empty property map each time it is invoked, taking no arguments.
 */
package com.elradex.di

private object ConfigProviderEmptyProperties : Function0<Map<String, Any>> {
    override fun invoke(): Map<String, Any> {
        return emptyMap()
    }
}
