/*
 * Builds a LiquidLobbyViewModel for Koin each time it is invoked, resolving the DAO, the Firebase
 * layer and SharedPreferences from the Koin context and adding the liquids reference from
 * FirebaseUtil.
 */
package com.elradex.di

import android.content.SharedPreferences
import com.elradex.cloud.FirebaseLiquidLayer
import com.elradex.database.LiquidsDao
import com.elradex.fragments.lobby.LiquidLobbyViewModel
import com.elradex.utils.FirebaseUtil
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

internal class LiquidLobbyViewModelDefinition(private val context: Context) : Function1<ParameterProvider, LiquidLobbyViewModel> {

    override operator fun invoke(it: ParameterProvider): LiquidLobbyViewModel {
        // Each lookup passes an empty parameter map and a search over every registered bean of
        // that class; the unchecked cast means a mismatched instance throws ClassCastException.
        val dao = context.koinContext.resolveInstance(LiquidsDao::class, { emptyMap() }, { context.koinContext.beanRegistry.searchAll(LiquidsDao::class) }) as LiquidsDao
        val layer = context.koinContext.resolveInstance(FirebaseLiquidLayer::class, { emptyMap() }, { context.koinContext.beanRegistry.searchAll(FirebaseLiquidLayer::class) }) as FirebaseLiquidLayer
        // Taken from FirebaseUtil instead of the Koin registry.
        val ref = FirebaseUtil.liquidsRef
        val preferences = context.koinContext.resolveInstance(SharedPreferences::class, { emptyMap() }, { context.koinContext.beanRegistry.searchAll(SharedPreferences::class) }) as SharedPreferences

        return LiquidLobbyViewModel(dao, layer, ref, preferences)
    }

}
