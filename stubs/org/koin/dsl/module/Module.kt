// Stand-in for Koin 0.9's applicationContext (the library is not served): a module is a function that builds its Context.
package org.koin.dsl.module

import org.koin.dsl.context.Context
import org.koin.standalone.StandAloneContext

/** The definitions are made when the module is invoked (by startKoin), against the running container. */
fun applicationContext(init: Context.() -> Unit): () -> Context =
    { Context(StandAloneContext.koinContext).apply(init) }
