/*
 * The two results the power dialog's presenter reports: values or a message.
 */
package com.elradex.fragments

/**
 * The screen of the power dialog, as its presenter sees it.
 */
interface IPowerDialogView {
    fun powerCalculated(power: String, voltage: String)

    fun showMessage(message: String)
}
