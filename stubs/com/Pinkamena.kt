// Stand-in for the call that stands where ads were loaded (no ad library is served): does nothing.
package com

object Pinkamena {
    @JvmStatic
    fun DianePie() {
    }
}
