// Stand-in for Firebase Messaging's RemoteMessage (push is a service the project can't have): a
// message held in a Bundle. "from", "gcm.notification.title" and "gcm.notification.body" are read
// as such, keys starting "google." or "gcm." are reserved, every other String is data.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    val from: String? get() = bundle.getString("from")

    /**
     * Keys "message_type" and "collapse_key" count as data here; the real RemoteMessage leaves
     * them out.
     */
    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { it != "from" && !it.startsWith("google.") && !it.startsWith("gcm.") }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()

    val notification: Notification?
        get() {
            val title = bundle.getString("gcm.notification.title")
            val body = bundle.getString("gcm.notification.body")
            return if (title == null && body == null) null else Notification(title, body)
        }

    class Notification internal constructor(val title: String?, val body: String?)

    class Builder(to: String) {
        private val bundle = Bundle().apply { putString("google.to", to) }

        fun addData(key: String, value: String?) = apply { bundle.putString(key, value) }

        fun build() = RemoteMessage(Bundle(bundle))
    }
}
