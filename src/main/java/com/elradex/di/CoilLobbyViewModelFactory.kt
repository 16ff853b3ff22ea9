/*
 * Builds a CoilLobbyViewModel for Koin, combining CoilsDao, FirebaseCoilLayer and
 * SharedPreferences resolved from the Koin context with the coils reference held by FirebaseUtil.
 */
package com.elradex.di

import android.content.SharedPreferences
import com.elradex.cloud.FirebaseCoilLayer
import com.elradex.database.CoilsDao
import com.elradex.fragments.lobby.CoilLobbyViewModel
import com.elradex.utils.FirebaseUtil
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

internal class CoilLobbyViewModelFactory(private val context: Context) : (ParameterProvider) -> CoilLobbyViewModel {

    /**
     * FirebaseUtil.coilsRef is read directly rather than through Koin, so overriding Koin
     * definitions cannot substitute it; the ParameterProvider argument is unused.
     */
    override fun invoke(p: ParameterProvider): CoilLobbyViewModel = com.elradex.fragments.lobby.CoilLobbyViewModel(
            context.koinContext.get<CoilsDao>(),
            context.koinContext.get<FirebaseCoilLayer>(),
            FirebaseUtil.coilsRef,
            context.koinContext.get<SharedPreferences>()
    )
}
