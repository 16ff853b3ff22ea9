/*
 * Acts as a Koin factory function: each call resolves an Android Context, a SteepingDao and a
 * SharedPreferences from the container and passes them, in that order, to a new
 * FirebaseSteepingLayer.
 */
package com.elradex.di

import android.content.SharedPreferences

import com.elradex.cloud.FirebaseSteepingLayer
import com.elradex.database.SteepingDao

import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

// Builds the FirebaseSteepingLayer from the Android context, SteepingDao and SharedPreferences beans.
internal class FirebaseSteepingLayerFactory(private val dslContext: Context) : (ParameterProvider) -> FirebaseSteepingLayer {
    /**
     * The parameters argument goes unused, and every lookup gets an empty map from its params
     * object.
     */
    override fun invoke(parameters: ParameterProvider): FirebaseSteepingLayer {
        // The SharedPreferences here is whatever bean is registered for that type, not the
        // "steeping" file that SteepingDaoFactory opens.
        return FirebaseSteepingLayer((dslContext.koinContext.resolveInstance(
            android.content.Context::class,
            LayerContextParams,
            LayerContextAll(dslContext.koinContext,
                android.content.Context::class)
        )) as android.content.Context,
            (dslContext.koinContext.resolveInstance(
                SteepingDao::class,
            LayerDaoParams,
                LayerDaoAll(dslContext.koinContext,
                    SteepingDao::class)
            )) as SteepingDao,
            (dslContext.koinContext.resolveInstance(
                SharedPreferences::class,
                LayerPrefsParams,
                LayerPrefsAll(dslContext.koinContext,
                    SharedPreferences::class)
            )) as SharedPreferences)
    }
}
