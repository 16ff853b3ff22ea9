package com.elradex.di

import android.content.SharedPreferences
import com.elradex.cloud.FirebaseFlavorLayer
import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao
import kotlin.jvm.internal.Lambda
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

/**
 * Creates FirebaseFlavorLayer dependency from Koin Context and return the typed FirebaseFlavorLayer.
 */
internal class FlavorLayerLambda(private val kotlinContext: Context) : Function1<ParameterProvider, FirebaseFlavorLayer> {
    /**
     * Resolves the four constructor arguments in turn from the Koin context. Every lookup passes
     * no parameters.
     */
    override fun invoke(it: ParameterProvider): FirebaseFlavorLayer {
        val koinContext = kotlinContext.koinContext
        val contextClass = android.content.Context::class
        // Context is matched by type alone, across all registered definitions.
        val param1: android.content.Context = koinContext.resolveInstance(contextClass,
                { emptyMap<String, Any>() },
                { koinContext.beanRegistry.searchAll(contextClass) })
        val koinContext1 = kotlinContext.koinContext
        val preferencesClass = SharedPreferences::class
        // This is the same lookup as the inline lambdas: empty parameters and a type-only search.
        val param2: SharedPreferences = koinContext1.resolveInstance(preferencesClass,
                Layer2EmptyParams,
                Layer2AllBeans(koinContext1, preferencesClass))
        val koinContext2 = kotlinContext.koinContext
        val flavorsDaoClass = FlavorsDao::class
        val param3: FlavorsDao = koinContext2.resolveInstance(flavorsDaoClass,
                { emptyMap<String, Any>() },
                { koinContext2.beanRegistry.searchAll(flavorsDaoClass) })
        val koinContext3 = kotlinContext.koinContext
        val liquidsDaoClass = LiquidsDao::class
        val param4: LiquidsDao = koinContext3.resolveInstance(liquidsDaoClass,
                { emptyMap<String, Any>() },
                { koinContext3.beanRegistry.searchAll(liquidsDaoClass) })
        // The argument order must match the FirebaseFlavorLayer constructor.
        return FirebaseFlavorLayer(param1, param2, param3, param4)
    }
}
