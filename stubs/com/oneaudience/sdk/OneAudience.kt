// Stand-in for the OneAudience SDK (the library is not served): nothing is collected, so opting out
// has nothing to stop.
package com.oneaudience.sdk

object OneAudience {
    @JvmStatic
    fun optOut() {
    }
}
