/*
 * A one-method contract that a host implements to react to a wire view's request.
 */
package com.elradex

/**
 * What a wire view asks of its host: the Ω/m taps open the custom wires lobby.
 */
interface WireViewPresenter {
    fun showWiresLobby()
}
