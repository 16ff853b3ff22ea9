package com.elradex.events

/**
 * Sent by the sweet spot finder; despite its name, [resistance] carries the wraps to use.
 */
class EventResistanceCallback(val resistance: Double)
