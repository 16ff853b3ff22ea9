package com.elradex.events

/**
 * Sent by the sweet spot finder with the [wraps] to use.
 */
class EventResistanceCallback(val wraps: Double)
