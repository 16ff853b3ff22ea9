/*
 * Shows a cancelable dialog holding a privacy policy text with tappable links and two buttons that
 * report a choice. The host context supplies the listener: onAttach takes it and onDetach clears
 * it, so attaching to a host that does not implement PrivacyPolicyListener fails at once. Each
 * button closes the dialog first and then reports false for cancel or true for agree.
 */
package com.elradex.cloud.activities

import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.elradex.R

class PrivacyPolicyDialog : DialogFragment() {
    var listener: PrivacyPolicyListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_dialog_privacy_policy, container, false)
        dialog.setCancelable(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.btnCancelPrivacyPolicy).setOnClickListener(View.OnClickListener {
            // The dialog closes even when no listener is set, because the safe call then skips the
            // callback.
            dialog.cancel()
            listener?.onChoseListener(false) })

        view.findViewById<Button>(R.id.btnAgreePrivacyPolicy).setOnClickListener(View.OnClickListener {
            dialog.cancel()
            listener?.onChoseListener(true)
        })

        val textViewPrivacyPolicy = view.findViewById<TextView>(R.id.textViewPrivacyPolicy)
        // Without this movement method, links in the text would show but not respond to taps.
        textViewPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is PrivacyPolicyListener) {
            listener = context;
        } else {
            // Fails on attach, not later at a button press, when the host cannot receive the
            // choice.
            throw IllegalStateException();
        }

    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps a detached dialog from holding on to its former host.
        this.listener = null;
    }

}
