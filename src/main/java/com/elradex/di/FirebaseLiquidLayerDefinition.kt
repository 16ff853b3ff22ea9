/*
 * Builds a FirebaseLiquidLayer from four beans resolved out of the Koin context it holds. It uses
 * the Android Context, SharedPreferences, the liquids DAO and the steeping DAO. Each lookup
 * searches the whole bean registry by class and passes no parameters.
 */
package com.elradex.di

import android.content.SharedPreferences
import com.elradex.cloud.FirebaseLiquidLayer
import com.elradex.database.LiquidsDao
import com.elradex.database.SteepingDao
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

/**
 * Koin definition that builds a FirebaseLiquidLayer from instances registered in the same context;
 * the ParameterProvider argument is never read.
 */
internal class FirebaseLiquidLayerDefinition(private val context: Context) : Function1<ParameterProvider, FirebaseLiquidLayer> {

    override operator fun invoke(it: ParameterProvider): FirebaseLiquidLayer {
        // Each dependency is looked up by class with an empty parameter map; an unchecked "as"
        // throws ClassCastException if the resolved instance has another type.
        val appContext = context.koinContext.resolveInstance(android.content.Context::class, { emptyMap() }, { context.koinContext.beanRegistry.searchAll(android.content.Context::class) }) as android.content.Context
        // SharedPreferences is resolved as a bean here, not opened by name the way FlavorDaoLambda
        // opens its file.
        val preferences = context.koinContext.resolveInstance(SharedPreferences::class, { emptyMap() }, { context.koinContext.beanRegistry.searchAll(SharedPreferences::class) }) as SharedPreferences
        val dao = context.koinContext.resolveInstance(LiquidsDao::class, { emptyMap() }, { context.koinContext.beanRegistry.searchAll(LiquidsDao::class) }) as LiquidsDao
        val steepingDao = context.koinContext.resolveInstance(SteepingDao::class, { emptyMap() }, { context.koinContext.beanRegistry.searchAll(SteepingDao::class) }) as SteepingDao

        // The argument order must match the FirebaseLiquidLayer constructor: Context, preferences,
        // liquids DAO, then steeping DAO.
        return FirebaseLiquidLayer(appContext, preferences, dao,steepingDao)
    }

}
