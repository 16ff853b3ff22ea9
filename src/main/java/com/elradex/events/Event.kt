/*
 * Wraps one value with a handled flag that flips once on the first take. Readers either take it
 * through getContentIfNotHandled or inspect it through peekContent.
 */
package com.elradex.events

/**
 * A value handed once through LiveData: the first reader takes it, later readers (such as an
 * observer added again after a rotation) see it as handled.
 */
open class Event<out T>(private val content: T) {

    /**
     * Only getContentIfNotHandled sets this, and nothing resets it.
     */
    var hasBeenHandled = false
        private set

    /** The value, or null when it has been taken already. */
    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else {
        // The flag is set before returning, so a second call gets null.
        hasBeenHandled = true
        content
    }

    /** The value, whether taken or not. */
    fun peekContent(): T = content
}
