/*
 * Sets the contract for database records: uid, status, author, modification time, validity checks
 * and a map form.
 */
package com.elradex.models

interface Storeable {
    var uid: String
    var status: Int
    var author: Author
    var lastTimeModified: Long
    fun isCloudyValid(): Boolean = true
    fun isValid(): Boolean
    fun toMap(): Map<String, Any>
    fun updateLastTimeModified(): Unit {
        this.lastTimeModified = System.currentTimeMillis()
    }
}
