/*
 * Creates a CoilViewModel from the Application resolved through Koin; the ParameterProvider
 * argument is ignored, so every call is built the same way.
 */
package com.elradex.di

import android.app.Application
import com.elradex.fragments.coil.CoilViewModel
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

internal class CoilViewModelFactory(private val context: Context) : (ParameterProvider) -> CoilViewModel {

    override fun invoke(p: ParameterProvider): CoilViewModel = com.elradex.fragments.coil.CoilViewModel(
            context.koinContext.get<Application>()
    )
}
