/*
 * Lazily resolves a SteepingDao from the global Koin standalone context with empty parameters. The
 * name picks how bean definitions are searched: all definitions for the type, or only those
 * registered under that name.
 */
package com.elradex.features.steeping

import android.content.ComponentCallbacks
import com.elradex.database.SteepingDao
import org.koin.KoinContext
import org.koin.dsl.context.emptyParameters
import org.koin.standalone.StandAloneContext

class SteepingLiquidDialogFragmentInjectSteeping(private val callbacks: ComponentCallbacks, private val name: String) : () -> SteepingDao {
    override fun invoke(): SteepingDao {
        val function = emptyParameters()
        val context = StandAloneContext.koinContext as KoinContext
        // An empty name means no qualifier. The search goes to resolveInstance as a lambda, so the
        // registry is queried only when resolution runs.
        if (name.isEmpty()) {
            val clazz = SteepingDao::class
            return context.resolveInstance(clazz, function, SteepingLiquidDialogFragmentInjectSteepingAll(
                    context, clazz))
        }
        return context.resolveInstance(SteepingDao::class, function, SteepingLiquidDialogFragmentInjectSteepingByName(
                context, name))
    }
}
