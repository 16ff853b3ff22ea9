/*
 * Supplies an empty parameter map as a no-argument function singleton.
 */
package com.elradex.di

import kotlin.jvm.internal.Lambda

object Layer3EmptyParams7 : Function0<Map<String, Any>> {
    override fun invoke(): Map<String, Any> = emptyMap()
}
