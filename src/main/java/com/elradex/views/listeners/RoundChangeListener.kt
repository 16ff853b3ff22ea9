package com.elradex.views.listeners

/**
 * Single callback carrying only the new round size in mm.
 */
interface RoundChangeListener {
    /**
     *  @param newMm new mm of the round t
     */
    fun onChange(newMm: Double)
}
