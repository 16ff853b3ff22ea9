/*
 * Registers four bean definitions in a Koin module context: two singletons (the liquids DAO and
 * the Firebase liquid layer) and two view models that are built anew on every resolution and also
 * bound to ViewModel. Each definition is only a factory stored in receiver.definitions, so nothing
 * is constructed here. The factories capture receiver. When invoked, they resolve their
 * dependencies by type through receiver.koinContext. Dependencies from other modules therefore
 * only need to exist by the time a bean is first requested, not when this module loads.
 */
package com.elradex.di

import android.app.Application
import android.arch.lifecycle.ViewModel
import android.content.SharedPreferences
import com.elradex.cloud.FirebaseLiquidLayer
import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao
import com.elradex.fragments.lobby.LiquidLobbyViewModel
import com.elradex.fragments.viewModels.LiquidViewModel
import org.koin.core.bean.BeanDefinition
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

/**
 * Registers this module's beans into the given context, in the order below, and returns nothing.
 */
internal object LiquidModuleInit : Function1<Context, Unit> {
    override fun invoke(receiver: Context) {
        // An empty name means the bean is looked up by type. Singleton, so every consumer shares
        // one DAO instance.
        var definition: BeanDefinition<*> = BeanDefinition("", LiquidsDao::class, isSingleton = true, definition = LiquidsDaoDefinition(receiver))
        // The list holds this same object, so any change made to it later through the reference
        // also reaches the registered entry.
        receiver.definitions.add(definition)

        // Singleton as well, so callers share one Firebase layer.
        definition = BeanDefinition("", FirebaseLiquidLayer::class, isSingleton = true, definition = FirebaseLiquidLayerDefinition(receiver))
        receiver.definitions.add(definition)

        // Not a singleton, so each resolution builds a new view model.
        definition = BeanDefinition("", LiquidLobbyViewModel::class, isSingleton = false, definition = LiquidLobbyViewModelDefinition(receiver))
        // bind runs on the object already in the list, so the ViewModel type is attached to the
        // registered entry and not to a copy.
        receiver.definitions.add(definition)
        // The binding lets this bean also be found as a ViewModel, not only as its own class.
        definition.bind(ViewModel::class)

        // Each dependency is resolved by type only, without parameters
        definition = BeanDefinition("", LiquidViewModel::class, isSingleton = false, definition = {
            _: ParameterProvider ->

            LiquidViewModel((receiver.koinContext.resolveInstance(Application::class, LiquidEmptyParams1, {
                // Candidates are all Application beans, whatever their name. The cast throws if
                // the resolved value is not an Application.
                receiver.koinContext.beanRegistry.searchAll(Application::class)
            }) as Application),
                    (receiver.koinContext.resolveInstance(SharedPreferences::class, LiquidEmptyParams5, {
                        // By type, this finds the SharedPreferences singleton that MyModuleInit
                        // registers as a candidate.
                        receiver.koinContext.beanRegistry.searchAll(SharedPreferences::class)
                    }) as SharedPreferences),
                    (receiver.koinContext.resolveInstance(LiquidsDao::class, LiquidEmptyParams9, {
                        // This is the LiquidsDao singleton registered at the top, so every
                        // LiquidViewModel shares one DAO.
                        receiver.koinContext.beanRegistry.searchAll(LiquidsDao::class)
                    }) as LiquidsDao),
                    (receiver.koinContext.resolveInstance(FlavorsDao::class, LiquidEmptyParams13, {
                        // The four arguments are positional: application, preferences, liquids
                        // DAO, flavors DAO, in the order the LiquidViewModel constructor takes
                        // them.
                        receiver.koinContext.beanRegistry.searchAll(FlavorsDao::class)
                    }) as FlavorsDao))

        })
        receiver.definitions.add(definition)
        // This must stay after the definition is reassigned, so the binding goes to
        // LiquidViewModel.
        definition.bind(ViewModel::class)
    }
}
