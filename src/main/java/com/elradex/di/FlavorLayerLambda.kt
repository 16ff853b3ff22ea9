/*
 * Koin factory for FirebaseFlavorLayer. It resolves the Android Context, SharedPreferences,
 * FlavorsDao and LiquidsDao in turn from one Koin context, each by class with no parameters, and
 * passes them to the layer's constructor. Some lookups use inline lambdas and one uses shared
 * helper objects, but all of them search the same way.
 */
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
internal class FlavorLayerLambda(private val moduleContext: Context) : Function1<ParameterProvider, FirebaseFlavorLayer> {
    /**
     * Resolves the four constructor arguments in turn from the Koin context. Every lookup passes
     * no parameters.
     */
    override fun invoke(it: ParameterProvider): FirebaseFlavorLayer {
        // All four lookups go through this one Koin context.
        val koinContext = moduleContext.koinContext
        val contextClass = android.content.Context::class
        // Context is matched by type alone, across all registered definitions.
        val context: android.content.Context = koinContext.resolveInstance(contextClass,
                { emptyMap<String, Any>() },
                { koinContext.beanRegistry.searchAll(contextClass) })
        val preferencesClass = SharedPreferences::class
        // This is the same lookup as the inline lambdas: empty parameters and a type-only search.
        val sharedPreferences: SharedPreferences = koinContext.resolveInstance(preferencesClass,
                Layer2EmptyParams,
                Layer2AllBeans(koinContext, preferencesClass))
        val flavorsDaoClass = FlavorsDao::class
        // FlavorsDao is registered as a singleton in FlavorModuleInit, so the layer gets the same
        // DAO instance as every other resolver.
        val flavorsDao: FlavorsDao = koinContext.resolveInstance(flavorsDaoClass,
                { emptyMap<String, Any>() },
                { koinContext.beanRegistry.searchAll(flavorsDaoClass) })
        val liquidsDaoClass = LiquidsDao::class
        // LiquidsDao is not registered in FlavorModuleInit, so it must come from another
        // definition loaded into the same Koin context.
        val liquidsDao: LiquidsDao = koinContext.resolveInstance(liquidsDaoClass,
                { emptyMap<String, Any>() },
                { koinContext.beanRegistry.searchAll(liquidsDaoClass) })
        // The argument order must match the FirebaseFlavorLayer constructor.
        return FirebaseFlavorLayer(context, sharedPreferences, flavorsDao, liquidsDao)
    }
}
