// Stand-in for Firebase Database's ServerValue (the library is not served): TIMESTAMP is a marker
// that the local database replaces with the time of the write.
package com.google.firebase.database

object ServerValue {
    @JvmField
    val TIMESTAMP: Map<String, String> = mapOf(".sv" to "timestamp")
}
