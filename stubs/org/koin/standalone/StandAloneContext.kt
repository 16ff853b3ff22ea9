// Stand-in for Koin 0.9's StandAloneContext (the library is not served): holds the running container.
package org.koin.standalone

import org.koin.KoinContext
import org.koin.core.bean.BeanRegistry

object StandAloneContext {
    /** Empty until startKoin replaces it. */
    @JvmStatic
    var koinContext = KoinContext(BeanRegistry())
}
