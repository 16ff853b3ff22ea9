// Stand-in for MPAndroidChart's XAxis (the library is not served): this chart draws no axis labels,
// so the setting is only kept.
package com.github.mikephil.charting.components

class XAxis {
    var isAvoidFirstLastClippingEnabled = false
        private set

    fun setAvoidFirstLastClipping(enabled: Boolean) {
        isAvoidFirstLastClippingEnabled = enabled
    }
}
