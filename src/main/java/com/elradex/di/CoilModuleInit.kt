/*
 * Adds the coil definitions to a Koin context. The coil DAO and the Firebase coil layer are
 * registered as singletons. The lobby and editor view models are registered as non-singletons, so
 * each request builds a new one. Each factory gets the context so it can resolve its own
 * dependencies later.
 */
package com.elradex.di

import android.arch.lifecycle.ViewModel
import com.elradex.cloud.FirebaseCoilLayer
import com.elradex.database.CoilsDao
import com.elradex.fragments.coil.CoilViewModel
import com.elradex.fragments.lobby.CoilLobbyViewModel
import org.koin.core.bean.BeanDefinition
import org.koin.dsl.context.Context

/**
 * The coil DAO and cloud layer (one each) and the coil view models (new on each request).
 */
internal object CoilModuleInit : Function1<Context, Unit> {
    override fun invoke(module: Context) {
        module.definitions += BeanDefinition("", CoilsDao::class, true, CoilsDaoImplFactory(module))
        module.definitions += BeanDefinition("", FirebaseCoilLayer::class, true, CoilLayerFactory(module))
        // The bind call runs on the definition before += adds it, so the view model can also be
        // looked up as a plain ViewModel.
        module.definitions += BeanDefinition("", CoilLobbyViewModel::class, false, CoilLobbyViewModelFactory(module)) bind ViewModel::class
        module.definitions += BeanDefinition("", CoilViewModel::class, false, CoilViewModelFactory(module)) bind ViewModel::class
    }
}
