/*
 * Builds a FirebaseCoilLayer for Koin by resolving its Android Context, CoilsDao and
 * SharedPreferences from the surrounding Koin context whenever the function is invoked.
 */
package com.elradex.di

import android.content.SharedPreferences
import com.elradex.cloud.FirebaseCoilLayer
import com.elradex.database.CoilsDao
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

internal class CoilLayerFactory(private val context: Context) : (ParameterProvider) -> FirebaseCoilLayer {

    /**
     * Each call constructs a new layer, and resolution fails if any of the three types has no Koin
     * definition; the ParameterProvider argument is ignored.
     */
    override fun invoke(p: ParameterProvider): FirebaseCoilLayer = com.elradex.cloud.FirebaseCoilLayer(
            context.koinContext.get<android.content.Context>(),
            context.koinContext.get<CoilsDao>(),
            context.koinContext.get<SharedPreferences>()
    )
}
