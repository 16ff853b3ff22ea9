/*
 * Returns an empty map, used as the parameters when resolving Gson.
 */
package com.elradex.di

object LiquidDaoSpecialGet3 : Function0<Map<String, Any>> {
    override fun invoke(): Map<String, Any> = emptyMap()
}
