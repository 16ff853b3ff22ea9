/*
 * Creates a new Gson instance with default settings on every invocation.
 */
package com.elradex.di

import com.google.gson.Gson
import org.koin.dsl.context.ParameterProvider

internal object GsonDefinition : Function1<ParameterProvider, Gson> {
    override fun invoke(it: ParameterProvider): Gson {
        return Gson()
    }
}
