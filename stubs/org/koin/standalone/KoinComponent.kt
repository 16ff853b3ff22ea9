// Stand-in for Koin 0.9's KoinComponent and its inject (the library is not served): lazy lookups from any class.
package org.koin.standalone

interface KoinComponent

/**
 * Unlike Koin, inject takes no name.
 */
inline fun <reified T : Any> KoinComponent.inject(): Lazy<T> = lazy { StandAloneContext.koinContext.get<T>() }
