/*
 * Acts as a Koin factory: each call resolves a Gson, an Android Context and a
 * SteepingNotificationManager, opens the "steeping" preferences from that Context, and builds a
 * new SteepingDaoImpl from them.
 */
package com.elradex.di

import com.google.gson.Gson
import com.elradex.database.SteepingDao
import com.elradex.database.SteepingDaoImpl
import com.elradex.features.steeping.SteepingNotificationManager

import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

// Builds the SteepingDao from the Gson, "steeping" preferences and notification manager beans.
internal class SteepingDaoFactory(private val dslContext: Context) : (ParameterProvider) -> SteepingDao {
    /**
     * The arguments are built in the order Gson, preferences, notification manager, matching
     * SteepingDaoImpl's constructor positions, and the parameters argument is ignored.
     */
    override fun invoke(parameters: ParameterProvider): SteepingDao {
        // MODE_PRIVATE keeps the file private to this app, and Android returns the same
        // SharedPreferences instance for a given name within the process.
        return SteepingDaoImpl(
            (dslContext.koinContext.resolveInstance(
                Gson::class,
                SteepingDaoEmptyParams,
                SteepingDaoContextAll(dslContext.koinContext,
                    Gson::class)
            )) as Gson,
            (dslContext.koinContext.resolveInstance(
                android.content.Context::class,
                SteepingDaoContextParams,
                SteepingDaoContextAll(dslContext.koinContext,
                    android.content.Context::class)
            ) as android.content.Context).getSharedPreferences("steeping", android.content.Context.MODE_PRIVATE),
            (dslContext.koinContext.resolveInstance(
                SteepingNotificationManager::class,
                SteepingDaoEmptyParams,
                SteepingDaoContextAll(dslContext.koinContext,
                    SteepingNotificationManager::class)
            )) as SteepingNotificationManager
        )
    }
}
