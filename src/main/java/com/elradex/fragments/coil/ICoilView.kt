package com.elradex.fragments.coil

import android.widget.FrameLayout

/**
 * Operations a coil screen exposes. getRoot returns its root FrameLayout.
 */
interface ICoilView {
    fun showProVersionRequired()
    fun calculateBasedOnWraps()
    fun showMessage(message: String)
    fun showWiresLobby()
    fun getRoot(): FrameLayout
}
