package com.elradex.di

// Supplies no parameters to an instance lookup.
object FlavorAEmptyMap2 : () -> Map<String, Any> {

    /**
     * The same empty map is returned on every call.
     */
    override fun invoke(): Map<String, Any> = emptyMap()

}
