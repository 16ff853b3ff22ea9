// Stand-in for Google Analytics (the library is not served): hits go nowhere.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor() {
    fun newTracker(@Suppress("UNUSED_PARAMETER") trackingId: String): Tracker = Tracker()

    companion object {
        private val instance = GoogleAnalytics()

        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context): GoogleAnalytics = instance
    }
}

class Tracker internal constructor() {
    fun setScreenName(name: String?) {
    }

    fun send(hit: Map<String, String>) {
    }
}

object HitBuilders {
    class ScreenViewBuilder {
        /**
         * Returns an empty map in this stub, whereas the real builder sets the hit type to a
         * screen view.
         */
        fun build(): Map<String, String> = HashMap()
    }

    class EventBuilder {
        private val hit = HashMap<String, String>()

        fun setCategory(category: String): EventBuilder = apply { hit["category"] = category }

        fun setAction(action: String): EventBuilder = apply { hit["action"] = action }

        fun build(): Map<String, String> = HashMap(hit)
    }
}
