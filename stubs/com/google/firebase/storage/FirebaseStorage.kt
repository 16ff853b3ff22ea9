// Stand-in for Firebase Storage's FirebaseStorage (the service is not available): files are kept
// under the app's files dir, in "firebase-storage/<path>".
package com.google.firebase.storage

class FirebaseStorage private constructor() {

    val reference: StorageReference get() = StorageReference(emptyList())

    fun getReference(path: String) = reference.child(path)

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance() = instance
    }
}
