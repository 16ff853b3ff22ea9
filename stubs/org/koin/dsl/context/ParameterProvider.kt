// Stand-in for Koin 0.9's ParameterProvider and emptyParameters (the library is not served): parameters handed to a definition.
package org.koin.dsl.context

/**
 * Unlike Koin's, it has no get(key).
 */
class ParameterProvider(val values: Map<String, Any>)

fun emptyParameters(): () -> Map<String, Any> = { emptyMap() }
