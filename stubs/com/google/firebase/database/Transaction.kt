// Stand-in for Firebase Database's Transaction (the library is not served); see
// DatabaseReference.runTransaction.
package com.google.firebase.database

object Transaction {
    interface Handler {
        fun doTransaction(currentData: MutableData): Result
        fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?)
    }

    class Result internal constructor(internal val data: MutableData?)

    @JvmStatic
    fun success(resultData: MutableData) = Result(resultData)

    @JvmStatic
    fun abort() = Result(null)
}
