/*
 * Implemented by screens that want a callback from a cloud list adapter once its data arrives.
 */
package com.elradex.cloud.adapters

/** Told each time a cloud list has received its data. */
interface OnDataLoadedListener {
    fun onDataLoaded()
}
