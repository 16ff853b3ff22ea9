// Stand-in for Firebase Remote Config (a service the project can't have): nothing is fetched, so
// every getter returns the default from the XML set with setDefaults
// (<defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>), or 0/false/"".
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private var defaultsRes = 0
    private var defaults: Map<String, String>? = null

    @Synchronized
    fun setDefaults(xmlRes: Int) {
        defaultsRes = xmlRes
        defaults = null
    }

    /** Accepted; with nothing to fetch the fetch interval changes nothing. */
    fun setConfigSettings(settings: FirebaseRemoteConfigSettings) {}

    fun fetch(): Task<Void> = Tasks.forResult(null)

    /** Nothing was fetched, so nothing is activated. */
    fun activateFetched() = false

    fun getString(key: String) = values()[key] ?: ""

    fun getLong(key: String) = values()[key]?.toLongOrNull() ?: 0L

    fun getDouble(key: String) = values()[key]?.toDoubleOrNull() ?: 0.0

    /**
     * Only true, 1, yes and on, in any case, count as true here; the real getter also takes t and
     * y.
     */
    fun getBoolean(key: String) = values()[key]?.lowercase() in setOf("true", "1", "yes", "on")

    @Synchronized
    private fun values(): Map<String, String> = defaults ?: readDefaults().also { defaults = it }

    private fun readDefaults(): Map<String, String> {
        val map = HashMap<String, String>()
        if (defaultsRes == 0) return map
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(defaultsRes)
        var tag = ""
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = ""
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { map[it] = parser.text.trim() }
                }
            }
        }
        parser.close()
        return map
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
