// Stand-in for Firebase Database's DatabaseReference (the library is not served): a path in the
// local tree (see Store) with the writes the callers make. Writes complete at once; their Tasks
// report success or the error.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.util.Random

class DatabaseReference internal constructor(path: List<String>) : Query(path) {

    val key: String? get() = path.lastOrNull()

    val parent: DatabaseReference? get() = if (path.isEmpty()) null else DatabaseReference(path.dropLast(1))

    val root: DatabaseReference get() = DatabaseReference(emptyList())

    fun child(pathString: String) = DatabaseReference(path + segments(pathString))

    /** A child with a new unique key; keys made later sort after earlier ones. */
    fun push() = DatabaseReference(path + PushKey.next())

    fun setValue(value: Any?): Task<Void> = write(mapOf(path to value))

    fun removeValue(): Task<Void> = setValue(null)

    /** Writes every entry (a path relative to this reference, "a/b/c" allowed) in one change. */
    fun updateChildren(update: Map<String, Any?>): Task<Void> = write(update.entries.associate { (path + segments(it.key)) to it.value })

    /** Runs the handler on the current value and stores its result, in one step no other write can split. */
    fun runTransaction(handler: Transaction.Handler) {
        val store = FirebaseDatabase.store()
        var error: DatabaseError? = null
        var committed = false
        synchronized(store) {
            try {
                // The handler runs exactly once, on the stored value. The Firebase SDK may first
                // call it with a cached or null value and then run it again whenever the server's
                // value differs.
                val result = handler.doTransaction(MutableData(toPublic(store.read(path))))
                result.data?.let {
                    store.write(mapOf(path to toTree(it.value, System.currentTimeMillis())))
                    committed = true
                }
            } catch (e: Exception) {
                error = DatabaseError.fromException(e)
            }
        }
        val snapshot = if (error == null) snapshotOf(store.read(path)) else null
        Store.post { handler.onComplete(error, committed, snapshot) }
    }

    override fun toString() = "/" + path.joinToString("/")

    override fun equals(other: Any?) = other is DatabaseReference && other.path == path

    override fun hashCode() = path.hashCode()

    /** Values that can't be stored throw at once, as with the real database; a failed save fails the Task. */
    private fun write(values: Map<List<String>, Any?>): Task<Void> {
        val now = System.currentTimeMillis()
        val tree = values.mapValues { toTree(it.value, now) }
        return try {
            FirebaseDatabase.store().write(tree)
            Tasks.forResult(null)
        } catch (e: IOException) {
            Tasks.forException(e)
        }
    }

    /** Keys of 8 time characters and 12 random ones from an alphabet in ASCII order. */
    private object PushKey {
        private const val CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
        private val random = Random()
        private val last = IntArray(12)
        private var lastTime = 0L

        @Synchronized
        fun next(): String {
            val now = maxOf(System.currentTimeMillis(), lastTime)
            if (now == lastTime) {
                // same millisecond: count the random part up by one so the key still sorts later
                var i = 11
                while (i >= 0 && last[i] == 63) last[i--] = 0
                if (i >= 0) last[i]++
            } else {
                for (i in 0 until 12) last[i] = random.nextInt(64)
            }
            lastTime = now
            val key = StringBuilder()
            var t = now
            repeat(8) { key.insert(0, CHARS[(t % 64).toInt()]); t /= 64 }
            last.forEach { key.append(CHARS[it]) }
            return key.toString()
        }
    }
}
