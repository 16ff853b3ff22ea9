// Stand-in for the Firebase Realtime Database service (the server is not available): the whole tree
// kept in one JSON file in the app's files dir, loaded on first use and saved after each write, and
// the value listeners, called back on the main thread when the data they watch changes.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import java.io.File
import java.io.IOException

internal class Store(val app: FirebaseApp) {
    private val file = File(app.applicationContext.filesDir, "firebase-database.json")
    private var root: Any? = null
    private var loaded = false
    private val registrations = ArrayList<Registration>()

    private class Registration(val query: Query, val listener: ValueEventListener) {
        var last: DataSnapshot? = null
        @Volatile var active = true
    }

    @Synchronized
    fun read(path: List<String>): Any? {
        load()
        return nodeAt(root, path)
    }

    /** Writes every path (values in tree form, null removes) as one change, then tells the listeners. */
    @Synchronized
    fun write(values: Map<List<String>, Any?>) {
        load()
        for ((path, value) in values) root = put(root, path, 0, value)
        save()
        for (r in registrations) {
            if (values.keys.any { overlaps(it, r.query.path) }) deliver(r)
        }
    }

    @Synchronized
    fun add(query: Query, listener: ValueEventListener) {
        load()
        deliver(Registration(query, listener).also { registrations += it })
    }

    @Synchronized
    fun remove(path: List<String>, listener: Any) {
        registrations.removeAll { r ->
            val heard = r.listener === listener || (r.listener as? ChildEvents)?.listener === listener
            (heard && r.query.path == path).also { if (it) r.active = false }
        }
    }

    private fun deliver(r: Registration) {
        val snapshot = r.query.snapshotOf(nodeAt(root, r.query.path))
        if (r.last?.sameAs(snapshot) == true) return
        r.last = snapshot
        post { if (r.active) r.listener.onDataChange(snapshot) }
    }

    private fun put(node: Any?, path: List<String>, i: Int, value: Any?): Any? {
        if (i == path.size) return value
        @Suppress("UNCHECKED_CAST")
        val map = LinkedHashMap(node as? Map<String, Any> ?: emptyMap())
        val child = put(map[path[i]], path, i + 1, value)
        if (child == null) map.remove(path[i]) else map[path[i]] = child
        return map.ifEmpty { null }
    }

    private fun overlaps(a: List<String>, b: List<String>): Boolean {
        val n = minOf(a.size, b.size)
        return a.subList(0, n) == b.subList(0, n)
    }

    private fun load() {
        if (loaded) return
        loaded = true
        if (file.exists()) root = fromJson(JSONObject(file.readText()).opt("root"))
    }

    private fun save() {
        val tmp = File(file.path + ".tmp")
        tmp.writeText(JSONObject().put("root", JSONObject.wrap(root)).toString())
        if (!tmp.renameTo(file)) throw IOException("Could not save $file")
    }

    private fun fromJson(json: Any?): Any? = when (json) {
        is JSONObject -> json.keys().asSequence().associateWithTo(LinkedHashMap()) { fromJson(json.get(it)) }
        is Int -> json.toLong()
        JSONObject.NULL -> null
        else -> json
    }

    companion object {
        fun post(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
