/*
 * Gives Koin a function that turns the resolved Gson and Android Context into a CoilsDao, so the
 * DAO's dependencies come from the container.
 */
package com.elradex.di

import com.google.gson.Gson
import com.elradex.database.CoilsDao
import com.elradex.database.CoilsDaoImpl
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

/**
 * Builds the coils DAO backed by the private "coils2" shared preferences.
 */
internal class CoilsDaoImplFactory(val receiver: Context) : (ParameterProvider) -> CoilsDao {
    /**
     * The ParameterProvider argument is unused, and each call builds a new CoilsDaoImpl.
     */
    override fun invoke(it: ParameterProvider): CoilsDao {
        val gson = receiver.get<Gson>()
        // The preferences file name is fixed, so every DAO built here reads and writes the same
        // store.
        val sharedPreferences = receiver.get<android.content.Context>()
            .getSharedPreferences("coils2", android.content.Context.MODE_PRIVATE)
        return CoilsDaoImpl(gson, sharedPreferences)
    }
}
