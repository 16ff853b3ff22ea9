// Stand-in for Firebase Database's DatabaseError and DatabaseException (the library is not served).
package com.google.firebase.database

class DatabaseError private constructor(val message: String) {
    fun toException() = DatabaseException(message)

    override fun toString() = "DatabaseError: $message"

    companion object {
        @JvmStatic
        fun fromException(e: Throwable) = DatabaseError(e.message ?: e.toString())
    }
}

class DatabaseException(message: String) : RuntimeException(message)
