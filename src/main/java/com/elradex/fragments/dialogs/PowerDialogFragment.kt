/*
 * Dialog that collects voltage, resistance and current as text and hands the raw strings to
 * PowerDialogPresenter, which validates and computes. The presenter answers through the
 * IPowerDialogView methods: powerCalculated passes power and voltage to the target fragment and
 * closes the dialog, and showMessage only shows a toast. A calculation runs whenever an input
 * field gains or loses focus and again when the dialog is cancelled.
 */
package com.elradex.fragments.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.elradex.R
import com.elradex.databinding.FragmentPowerDialogBinding
import com.elradex.fragments.BatteryLifeFragment
import com.elradex.fragments.IPowerDialogView
import com.elradex.fragments.presenters.PowerDialogPresenter
import kotlinx.android.synthetic.main.fragment_power_dialog.*

class PowerDialogFragment : DialogFragment(), IPowerDialogView {
    private val presenter = PowerDialogPresenter(this)


    private fun setListeners() {
        // Recalculate whenever any of the inputs gains or loses focus
        val changeListener = View.OnFocusChangeListener { _, _ ->
            presenter.calculate(etVoltage.text.toString(), etResistance.text.toString(), etCurrent.text.toString())
        }
        etVoltage.onFocusChangeListener = changeListener
        etResistance.onFocusChangeListener = changeListener
        etCurrent.onFocusChangeListener = changeListener
    }


    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        // Cancelling by back or an outside tap still submits the current field contents, so a
        // finished entry reaches the target fragment without a focus change.
        presenter.calculate(etVoltage.text.toString(), etResistance.text.toString(), etCurrent.text.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = FragmentPowerDialogBinding.inflate(inflater, container, false)
        // The layout binding receives this fragment as its variable.
        binding.fragment = this
        isCancelable = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog.setTitle(R.string.power_dialog_title)
        // Listeners are attached here, not in onCreateView, because the synthetic field references
        // resolve against the view onCreateView has returned.
        setListeners()
    }


    override fun powerCalculated(power: String, voltage: String) {
        // Only a BatteryLifeFragment target gets the result; any other target, or none, just shows
        // a toast.
        if (targetFragment is BatteryLifeFragment) {
            (targetFragment as BatteryLifeFragment).onPowerCalculationFinished(power, voltage)
        } else {
            Toast.makeText(activity, "Ups... Something went wrong", Toast.LENGTH_SHORT).show()
        }

        // When the result comes in after a cancel, the fragment is already being removed, so the
        // dismiss is skipped; dismissAllowingStateLoss also avoids failing once state has been
        // saved.
        if (!isRemoving) {
            dismissAllowingStateLoss()
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val TAG = "PowerDialogFragment"
    }
}
