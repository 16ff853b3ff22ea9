/*
 * Builds a LiquidsDaoImpl each time Koin invokes this definition, leaving the ParameterProvider
 * argument unused. Gson and the Android Context are each resolved through the receiver's Koin
 * context with an empty parameter map and a search by class.
 */
package com.elradex.di

import com.google.gson.Gson
import com.elradex.database.LiquidsDaoImpl
import com.elradex.database.LiquidsDao
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

internal class LiquidsDaoDefinition(private val receiver: Context) : Function1<ParameterProvider, LiquidsDao> {
    /**
     * The resolved Context only opens the private "liquids" preferences file; the Context itself
     * is not passed on to LiquidsDaoImpl.
     */
    override fun invoke(it: ParameterProvider): LiquidsDao = LiquidsDaoImpl(
        gson = receiver.koinContext.let { koinContext ->
            koinContext.resolveInstance<Gson>(
                Gson::class,
                LiquidDaoSpecialGet3,
                LiquidDaoSpecialGet4(koinContext, Gson::class)
            )
        },
        sharedPreferences = receiver.koinContext.let { koinContext ->
            koinContext.resolveInstance<android.content.Context>(
                android.content.Context::class,
                LiquidDaoSpecialGet7,
                LiquidDaoSpecialGet8(koinContext, android.content.Context::class)
            )
        }.getSharedPreferences("liquids", android.content.Context.MODE_PRIVATE)
    )
}
