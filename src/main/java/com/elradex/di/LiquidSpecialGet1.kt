/*
 * Returns an empty map on every call, giving no parameters.
 */
package com.elradex.di

object LiquidSpecialGet1 : Function0<Map<String, Any>> {
    override fun invoke(): Map<String, Any> = emptyMap()
}
