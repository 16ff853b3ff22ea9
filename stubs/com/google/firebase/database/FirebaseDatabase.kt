// Stand-in for Firebase Database's FirebaseDatabase (the library is not served): the entry point to
// the local tree kept in the app's files dir (see Store).
package com.google.firebase.database

import com.google.firebase.FirebaseApp

class FirebaseDatabase private constructor() {

    val reference: DatabaseReference get() = DatabaseReference(emptyList())

    fun getReference(path: String) = DatabaseReference(segments(path))

    companion object {
        private val instance = FirebaseDatabase()
        private var store: Store? = null

        @JvmStatic
        fun getInstance() = instance

        /** The tree of the current FirebaseApp; references look it up on each use. */
        @Synchronized
        internal fun store(): Store {
            val app = FirebaseApp.getInstance()
            return store?.takeIf { it.app === app } ?: Store(app).also { store = it }
        }
    }
}
