/*
 * Declares a Koin module that keeps one shared coil DAO and cloud layer, and builds each coil view
 * model anew per request, also findable as ViewModel.
 */
package com.elradex.di

import android.arch.lifecycle.ViewModel
import com.elradex.cloud.FirebaseCoilLayer
import com.elradex.database.CoilsDao
import com.elradex.fragments.coil.CoilViewModel
import com.elradex.fragments.lobby.CoilLobbyViewModel
import org.koin.dsl.module.applicationContext

val coilModule = applicationContext {

    bean {
        // get() resolves the argument by its expected type.
        CoilsDao(get())
    }

    bean {
        FirebaseCoilLayer()
    }

    factory { CoilLobbyViewModel(get()) } bind(ViewModel::class)

    factory {
        CoilViewModel(get(), get())
    } bind(ViewModel::class)

}
