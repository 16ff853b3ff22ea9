/*
 * Unwraps LiveData events, passing only untaken values to onEvent.
 */
package com.elradex.events

import android.arch.lifecycle.Observer

/** Observes [Event]s and calls [onEvent] only with values that nobody has taken yet. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        // A null event, or one already taken, leads to no call.
        event?.getContentIfNotHandled()?.let(onEvent)
    }
}
