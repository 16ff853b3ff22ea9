/*
 * Sits between the coil screen and its wire-tree view. A coil arrives through applyCoil and is
 * kept so drawView can rebuild the tree at any time; the tree view calls back into this controller
 * as its WireViewPresenter and NewCoilBroadcastSender. Messages and the wires lobby go to the
 * screen, and a new coil goes to coilObservable instead of being drawn here directly.
 */
package com.elradex.utils

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.widget.FrameLayout
import com.elradex.CoilObservable
import com.elradex.NewCoilBroadcastSender
import com.elradex.WireViewPresenter
import com.elradex.fragments.coil.CoilObserver
import com.elradex.fragments.coil.ICoilView
import com.elradex.models.Coil
import com.elradex.models.Wire
import com.elradex.views.ComplexWireView

/**
 * Draws the coil's wire tree into [container] and edits it: a type picked on the top wire becomes
 * a new coil for [coilObservable]; added wires copy the first core (a custom coil gets a wire of
 * its own).
 */
class CoilViewController(private val activity: Activity,
                         val mView: ICoilView,
                         private val coilObservable: CoilObservable,
                         private val container: FrameLayout,
                         private val wireGenerator: WireGenerator)
    : CoilObserver, WireViewPresenter, NewCoilBroadcastSender {

    private var coil: Coil? = null
    private var rootView: ComplexWireView? = null

    override fun applyCoil(newCoil: Coil) {
        coil = newCoil
        drawView()
    }

    /** Builds the views afresh, e.g. after materials were added. */
    fun drawView() {
        // Before the first applyCoil there is no coil and nothing is drawn.
        val coil = coil ?: return
        // Clears the old tree first so the container never holds two roots.
        container.removeAllViews()
        rootView = ComplexWireView(activity, null, this, 1, this, LinearLayoutManager.VERTICAL).also {
            it.set(coil)
            container.addView(it)
        }
    }

    /** The wire lengths and resistances changed: the wire views show them again. */
    fun notifyCoilCalculated() {
        rootView?.notifyCoilCalculated()
    }

    /**
     * A custom coil always gets customWire; otherwise the first core is deep-copied, and
     * normalWire is used only when the parent has no cores.
     */
    fun deliverNewWire(parent: Wire, isCustom: Boolean): Wire =
            if (isCustom) wireGenerator.customWire()
            else parent.cores.firstOrNull()?.let { Wire(it) } ?: wireGenerator.normalWire()

    fun showMessage(message: String) = mView.showMessage(message)

    override fun showWiresLobby() = mView.showWiresLobby()

    override fun newCoilSet(coil: Coil) = coilObservable.applyCoil(coil)
}
