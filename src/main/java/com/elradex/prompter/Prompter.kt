/*
 * Lets a screen attach a one-field edit dialog to a view. showWithClick creates the Prompter and
 * ties the view's click to show; the chained setters configure it and can still be called later,
 * because each click builds a new PromptDialog that reads the settings at that moment. Confirmed
 * text reaches the listener. The dialog's only link to its settings is an in-memory reference,
 * which a dialog recreated by the system does not have.
 */
package com.elradex.prompter

import android.app.Dialog
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.text.InputType
import android.view.View
import android.widget.EditText
import com.elradex.R

/**
 * Asks for one value in a small dialog each time a view is clicked, and hands the typed text to
 * the listener when the user confirms it.
 */
class Prompter private constructor(private val fragmentManager: FragmentManager) {

    private var inputType = InputType.TYPE_CLASS_TEXT
    @StringRes
    private var message = 0
    /**
     * Pre-fills the field; nothing here updates it after a confirm, so a listener that wants the
     * new text shown next time calls currentValue itself.
     */
    private var currentValue = ""
    private var listener: ((String) -> Unit)? = null

    fun inputType(inputType: Int) = apply { this.inputType = inputType }

    fun message(@StringRes message: Int) = apply { this.message = message }

    fun currentValue(value: String) = apply { currentValue = value }

    /**
     * An Int is shown as its decimal text, 25 as "25".
     */
    fun currentValue(value: Int) = currentValue(value.toString())

    fun setOnValueChangeListener(listener: (String) -> Unit) = apply { this.listener = listener }

    /**
     * Each call shows a new dialog under the same tag; the prompter is set as a plain field, not
     * through fragment arguments.
     */
    fun show() = PromptDialog().also { it.prompter = this }.show(fragmentManager, TAG)

    /** The dialog of one prompt; after a restart it has no prompt and closes. */
    class PromptDialog : DialogFragment() {
        var prompter: Prompter? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // dismissAllowingStateLoss avoids the exception a plain dismiss can throw once state
            // has been saved.
            val prompt = prompter ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
            val input = EditText(requireContext()).apply {
                id = R.id.prompter_value
                inputType = prompt.inputType
                setText(prompt.currentValue)
                // Puts the cursor after the pre-filled text so typing appends to it.
                setSelection(text.length)
            }
            val builder = AlertDialog.Builder(requireContext())
                    .setView(input)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        val value = input.text.toString().trim()
                        // An empty or unreadable value changes nothing.
                        if (value.isNotEmpty()) try {
                            // Only NumberFormatException from the listener is caught; any other
                            // exception still propagates.
                            prompt.listener?.invoke(value)
                        } catch (e: NumberFormatException) {
                        }
                    }
                    .setNegativeButton(android.R.string.cancel, null)
            // 0 means no message was set, and the dialog then shows none.
            if (prompt.message != 0) builder.setMessage(prompt.message)
            return builder.create()
        }
    }

    companion object {
        private const val TAG = "prompter"

        /**
         * The click listener keeps the returned prompter, so setters called on it afterwards apply
         * to later clicks.
         */
        fun showWithClick(view: View, fragmentManager: FragmentManager): Prompter =
                Prompter(fragmentManager).also { prompter -> view.setOnClickListener { prompter.show() } }
    }
}
