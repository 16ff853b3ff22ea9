/*
 * Supplies an empty parameter map, with string keys, whenever it is invoked.
 */
package com.elradex.di

object LiquidEmptyParams1 : Function0<Map<String, Any>> {
    override fun invoke(): Map<String, Any> {
        return emptyMap()
    }
}
