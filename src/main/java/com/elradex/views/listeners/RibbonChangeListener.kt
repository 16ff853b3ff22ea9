package com.elradex.views.listeners

/**
 * Single callback delivers both ribbon dimensions together in one call.
 */
interface RibbonChangeListener {
    /**
     *  @param newWidth new width of the ribbon l
     *  @param newHeight new height of the ribbon t
     *
     */
    fun onChange(newWidth: Double, newHeight: Double)
}
