/*
 * Describes a photo with its author, text, status, size and tags, and turns it into a mutable map
 * for a database write.
 */
package com.elradex.models

import com.google.firebase.database.Exclude
import java.util.HashMap
import java.util.UUID

/**
 * Each new instance gets a random UUID as its uid unless one is passed in.
 */
class Photo(var uid: String = UUID.randomUUID().toString(),
            var author: Author = Author.LOCAL,
            var description: String = "",
            var status: Int = 0,
            var timestamp: Any = 0L,
            var width: Int = 0,
            var height: Int = 0,
            var tags: List<String> = emptyList()) {

    @Exclude
    fun toMap(): MutableMap<String, Any> {
        val map = HashMap<String, Any>()
        map["uid"] = uid
        // The author is nested as the map from author.toMap(), not as the object itself.
        map["author"] = author.toMap()
        map["description"] = description
        map["status"] = status
        map["timestamp"] = timestamp
        map["width"] = width
        map["height"] = height
        map["tags"] = tags
        return map
    }
}
