// Stand-in for Koin 0.9's KoinContext (the library is not served): resolves instances from the bean registry.
package org.koin

import org.koin.core.bean.BeanDefinition
import org.koin.core.bean.BeanRegistry
import org.koin.dsl.context.ParameterProvider
import org.koin.dsl.context.emptyParameters
import kotlin.reflect.KClass

class KoinContext(val beanRegistry: BeanRegistry) {

    // One instance per singleton definition, made on first request.
    private val singletons = HashMap<BeanDefinition<*>, Any?>()

    inline fun <reified T : Any> get(name: String = ""): T =
        resolveInstance(T::class, emptyParameters()) {
            if (name.isEmpty()) beanRegistry.searchAll(T::class) else beanRegistry.searchByName(name, T::class)
        }

    /** Builds (factory) or returns (singleton) the one definition that [definitionResolver] finds. */
    @Suppress("UNCHECKED_CAST")
    fun <T> resolveInstance(
        clazz: KClass<*>,
        parameters: () -> Map<String, Any>,
        definitionResolver: () -> List<BeanDefinition<*>>
    ): T = synchronized(this) {
        val found = definitionResolver()
        // Koin 0.9 throws its own NoBeanDefFoundException or DependencyResolutionException for
        // these cases, not IllegalStateException.
        val definition = when (found.size) {
            1 -> found[0]
            0 -> throw IllegalStateException("Koin: no definition found for ${clazz.java.name}; declare it in a module loaded by startKoin")
            else -> throw IllegalStateException("Koin: ${found.size} definitions found for ${clazz.java.name}: $found")
        }
        if (!definition.isSingleton) return definition.definition(ParameterProvider(parameters())) as T
        if (definition !in singletons) singletons[definition] = definition.definition(ParameterProvider(parameters()))
        singletons[definition] as T
    }
}
