/*
 * Stores a comment's author, text and timestamp, with toString rendering all three as Comment{...}
 * and marked Exclude for Firebase.
 */
package com.elradex.models

import com.google.firebase.database.Exclude

class Comment(
        var author: Author = Author.LOCAL,
        var content: String = "",
        var timestamp: Any = 0L
) {
    @Exclude
    override fun toString(): String {
        return "Comment{" +
                "author=" + author +
                ", content='" + content + '\''.toString() +
                ", timestamp=" + timestamp +
                '}'.toString()
    }

}
