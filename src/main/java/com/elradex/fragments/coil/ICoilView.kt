package com.elradex.fragments.coil

import android.widget.FrameLayout

/**
 * Operations a coil screen exposes. root is its root FrameLayout.
 */
interface ICoilView {
    fun showProVersionRequired()
    fun calculateBasedOnWraps()
    fun showMessage(message: String)
    fun showWiresLobby()
    val root: FrameLayout
}
