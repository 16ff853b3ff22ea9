/*
 * Registers three flavor definitions on a Koin context. The FlavorsDao and FirebaseFlavorLayer
 * definitions are singletons. FlavorLobbyViewModel is a non-singleton that is also bound to
 * ViewModel. Each builder receives the same receiver context, so its dependencies are found there
 * when the bean is first requested, not when it is registered. The view model's builder resolves
 * CSVUtils, the DAO, the layer and SharedPreferences, and also reads the flavors database
 * reference from FirebaseUtil.
 */
package com.elradex.di

import android.arch.lifecycle.ViewModel
import android.content.SharedPreferences
import com.elradex.CSVUtils
import com.elradex.cloud.FirebaseFlavorLayer
import com.elradex.database.FlavorsDao
import com.elradex.fragments.lobby.FlavorLobbyViewModel
import com.elradex.utils.FirebaseUtil
import org.koin.core.bean.BeanDefinition
import org.koin.dsl.context.Context

/**
 * Adds the flavor definitions to the Koin context passed in as receiver. Each factory below
 * captures that receiver to resolve its own dependencies.
 */
internal object FlavorModuleInit : Function1<Context, Unit> {
    /**
     * Registration only stores definitions. No builder runs here, so the add order does not decide
     * when the DAO and the layer are created.
     */
    override fun invoke(receiver: Context): Unit {
        // FlavorsDao and FirebaseFlavorLayer are singletons, so one instance is shared by every
        // resolve.
        receiver.definitions.add(BeanDefinition<FlavorsDao>(
            name = "",
            clazz = FlavorsDao::class,
            isSingleton = true,
            definition = FlavorDaoLambda(receiver)))
        // The layer's builder resolves FlavorsDao from this same receiver, so it gets the
        // singleton registered just above rather than its own copy.
        receiver.definitions.add(BeanDefinition<FirebaseFlavorLayer>(
            name = "",
            clazz = FirebaseFlavorLayer::class,
            isSingleton = true,
            definition = FlavorLayerLambda(receiver)))
        // Not a singleton: each resolve builds a new view model and resolves its dependencies
        // again. getFlavorsRef() is also called on every build, outside Koin.
        with(BeanDefinition<FlavorLobbyViewModel>(
            name = "",
            clazz = FlavorLobbyViewModel::class,
            isSingleton = false,
            definition = { it -> FlavorLobbyViewModel(
                csvUtils = receiver.koinContext.let { koinContext -> koinContext.resolveInstance<CSVUtils>(CSVUtils::class, FlavorSpecialGet3, FlavorSpecialGet4(koinContext, CSVUtils::class)) },
                flavorsDao = receiver.koinContext.let { koinContext -> koinContext.resolveInstance<FlavorsDao>(FlavorsDao::class, FlavorSpecialGet7, FlavorSpecialGet8(koinContext, FlavorsDao::class)) },
                firebaseLayer = receiver.koinContext.let { koinContext -> koinContext.resolveInstance<FirebaseFlavorLayer>(FirebaseFlavorLayer::class, FlavorSpecialGet11, FlavorSpecialGet12(koinContext, FirebaseFlavorLayer::class)) },
                databaseReference = FirebaseUtil.flavorsRef,
                sharedPreferences = receiver.koinContext.let { koinContext -> koinContext.resolveInstance<SharedPreferences>(SharedPreferences::class, FlavorSpecialGet15, FlavorSpecialGet16(koinContext, SharedPreferences::class)) }
            ) })) {
            // The definition is added first; bind then acts on that same definition object.
            receiver.definitions.add(this)
            // Also resolvable as a plain ViewModel
            bind(ViewModel::class)
        }
    }
}
