/*
 * Registers a single singleton MaterialsDao whose factory, on first resolution, builds it from
 * Gson and a SharedPreferences file named "materials". Both are looked up by type in the Koin
 * context.
 */
package com.elradex.di

import com.google.gson.Gson
import com.elradex.database.MaterialsDao
import com.elradex.database.MaterialsDaoImpl
import org.koin.core.bean.BeanDefinition
import org.koin.dsl.context.Context
import org.koin.dsl.context.ParameterProvider

/**
 * Invoked with the module's context, which it fills with definitions.
 */
internal object MaterialModuleInit : Function1<Context, Unit> {

    override fun invoke(module: Context) {
        // Runs only when a MaterialsDao is requested, so Gson and the Android Context must be
        // registered before that request, not before this module loads.
        val definition = { it: ParameterProvider ->
            MaterialsDaoImpl(module.koinContext.resolveInstance(Gson::class, {
                // The empty map means Gson is built without injection parameters.
                emptyMap<String, Any>()
            }, { module.koinContext.beanRegistry.searchAll(Gson::class) }) as Gson, module.koinContext.resolveInstance<android.content.Context>(android.content.Context::class, {
                emptyMap<String, Any>()
            }, { module.koinContext.beanRegistry.searchAll(android.content.Context::class) }).getSharedPreferences("materials", android.content.Context.MODE_PRIVATE))
        }

        // An empty name leaves the bean to be found by type alone.
        val bean = BeanDefinition(
            "",
            MaterialsDao::class,
            definition = definition,
            isSingleton = true)

        // The bean is appended, leaving definitions registered earlier in the module untouched.
        module.definitions += bean
    }
}
