// Stand-in for Google Mobile Ads (the library is not served): no ads are loaded or shown.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** An empty container where a banner would be. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

object MobileAds {
    /**
     * Does nothing in this stub, whereas the real call starts the Mobile Ads SDK.
     */
    @JvmStatic
    fun initialize(context: Context?, applicationCode: String?) {
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
