/*
 * Koin factory for the flavor store. It resolves Gson and the Android Context from the module's
 * Koin context. It opens the private "flavors" preferences from that Context and passes both to a
 * new FlavorsDaoImpl. Sharing comes from the singleton definition in FlavorModuleInit, not from
 * this class.
 */
package com.elradex.di

import android.content.SharedPreferences
import com.google.gson.Gson
import com.elradex.database.FlavorsDao
import com.elradex.database.FlavorsDaoImpl
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

// Builds the FlavorsDao from the injected Gson and the "flavors" shared preferences.
class FlavorDaoLambda(private val receiver: Context) : (ParameterProvider) -> FlavorsDao {

    /**
     * Each call builds a new FlavorsDaoImpl.
     */
    override fun invoke(it: ParameterProvider): FlavorsDao {
        val koinContext = receiver.koinContext
        val gsonClass = Gson::class
        // Gson is looked up by class alone, with no parameters.
        val gson = koinContext.resolveInstance<Gson>(gsonClass, FlavorAEmptyMap2, FlavorAAll1(koinContext, gsonClass))
        val androidKoinContext = receiver.koinContext
        // The Android Context is resolved only to open the preferences file and is never handed to
        // the DAO.
        val androidContextClass = android.content.Context::class
        // MODE_PRIVATE keeps the "flavors" preferences file readable only by this app.
        val sharedPreferences: SharedPreferences = androidKoinContext.resolveInstance<android.content.Context>(androidContextClass, FlavorAEmptyMap4, FlavorAAll2(androidKoinContext, androidContextClass)).getSharedPreferences("flavors", android.content.Context.MODE_PRIVATE)
        // Gson and preferences are captured at construction, so the DAO keeps the instances
        // resolved in this call.
        return FlavorsDaoImpl(gson, sharedPreferences)
    }
}
