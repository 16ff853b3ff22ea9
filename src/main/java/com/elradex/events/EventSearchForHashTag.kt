package com.elradex.events

/** Asks the photo feed (through EventBus) to search for [hashtag]. */
class EventSearchForHashTag(val hashtag: String)
