// Stand-in for Koin 0.9's android.arch view model support (the library is not served): view model definitions and lazy view models from Koin.
package org.koin.android.architecture.ext

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import org.koin.core.bean.BeanDefinition
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider
import org.koin.dsl.context.emptyParameters
import org.koin.standalone.StandAloneContext
import kotlin.reflect.KClass

/** Module DSL: a view model is a factory definition that also answers for ViewModel. */
inline fun <reified T : ViewModel> Context.viewModel(noinline definition: (ParameterProvider) -> T): BeanDefinition<T> =
    factory(definition) bind ViewModel::class

/** The fragment's view model, made by Koin on first use. */
inline fun <reified T : ViewModel> Fragment.viewModel(): Lazy<T> =
    viewModelByClass(false, T::class, null, null, emptyParameters())

/** The view model of this fragment (or of its activity when [fromActivity]), made by Koin on first use. */
fun <T : ViewModel> Fragment.viewModelByClass(
    fromActivity: Boolean, clazz: KClass<T>, key: String?, name: String?, parameters: () -> Map<String, Any>
): Lazy<T> = lazy {
    val factory = KoinFactory(name, parameters)
    // Fragment.viewModel passes fromActivity as false, so it gets the fragment's own instance;
    // Koin 0.9's viewModel defaults that flag to true and shares the activity's.
    val provider = if (fromActivity) ViewModelProviders.of(requireActivity(), factory) else ViewModelProviders.of(this, factory)
    if (key == null) provider.get(clazz.java) else provider.get(key, clazz.java)
}

private class KoinFactory(val name: String?, val parameters: () -> Map<String, Any>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val koin = StandAloneContext.koinContext
        val clazz = modelClass.kotlin
        return koin.resolveInstance(clazz, parameters) {
            if (name.isNullOrEmpty()) koin.beanRegistry.searchAll(clazz) else koin.beanRegistry.searchByName(name, clazz)
        }
    }
}
