/*
 * Collects one whole number from the user and hands it to the target fragment as either a power or
 * a temperature value. newInstance puts the type string into the arguments, and onCreateDialog
 * reads it back to choose the message text. The number field keeps its text across recreation
 * through onSaveInstanceState. Both the Set button and the keyboard's Done key call setLabel,
 * which parses the text and picks onPowerSet or onTempSet on targetFragment by type, and then they
 * dismiss the dialog.
 */
package com.elradex.fragments.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import com.elradex.R
import com.elradex.utils.Utils

class EnterSweetSpotValueDialog : DialogFragment() {

    private var type: String? = null
    private var mLabelBox: AppCompatEditText? = null
    private var mListener: NewPowerCallback? = null

    /**
     * Runs for each child fragment attached to this dialog; any child that does not implement
     * NewPowerCallback makes it throw a RuntimeException.
     */
    override fun onAttachFragment(childFragment: Fragment?) {
        super.onAttachFragment(childFragment)
        if (childFragment is NewPowerCallback) {
            mListener = childFragment as NewPowerCallback?
        } else {
            throw RuntimeException(childFragment!!.toString() + " must implement NewPowerCallback")
        }
    }


    /**
     * setLabel calls onPowerSet when the type equals POWER and onTempSet for every other type.
     */
    interface NewPowerCallback {
        fun onPowerSet(power: Int)
        fun onTempSet(temp: Int)
    }


    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        if (args != null) {
            type = args.getString(TYPE)
        }

        // A freshly opened dialog starts with an empty field; after recreation it shows the text
        // saved under KEY_LABEL.
        val label = if (savedInstanceState != null) savedInstanceState.getString(KEY_LABEL) else ""
        val context = activity
        mLabelBox = AppCompatEditText(context!!)
        mLabelBox!!.setOnEditorActionListener(ImeDoneListener())
        mLabelBox!!.addTextChangedListener(TextChangeListener(context))
        mLabelBox!!.setSingleLine()
        // Plain TYPE_CLASS_NUMBER has no signed or decimal flag, so the keyboard offers digits
        // only.
        mLabelBox!!.inputType = InputType.TYPE_CLASS_NUMBER
        mLabelBox!!.setText(label)
        // Selecting the restored text means the first keystroke replaces it.
        mLabelBox!!.selectAll()

        val padding = resources.getDimensionPixelSize(R.dimen.label_edittext_padding)
        val builder = AlertDialog.Builder(context)
                .setView(mLabelBox, padding, 0, padding, 0)
                .setPositiveButton(R.string.set, OkListener())
                .setNegativeButton(R.string.cancel, CancelListener())

        // Any type other than POWER, including TEMP or a missing argument, shows the heat flux
        // message.
        if (POWER == type) {
            builder.setMessage(R.string.power)
        } else {
            builder.setMessage(R.string.heat_flux)
        }

        val dialog = builder.create()
        // Asks for the soft keyboard to be visible as soon as the dialog opens.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return dialog
    }

    /**
     * Stores the current text so onCreateDialog can restore it when the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mLabelBox != null) {
            outState.putString(KEY_LABEL, mLabelBox!!.text.toString())
        }
    }


    /**
     * Parses the field, for example "250" gives 250. Empty text or a value outside Int range such
     * as "99999999999" throws NumberFormatException, which shows a toast and skips the callback.
     * The calling listener still dismisses the dialog afterwards.
     */
    private fun setLabel() {
        val power: Int
        try {
            power = mLabelBox!!.text.toString().toInt()

        } catch (e: NumberFormatException) {
            Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
            return
        }

        // The target fragment must be set and must implement NewPowerCallback, or this cast
        // throws.
        if (POWER == type) {
            (targetFragment as NewPowerCallback).onPowerSet(power)
        } else {
            (targetFragment as NewPowerCallback).onTempSet(power)
        }

    }


    /**
     * Tints the field's underline: colorAccent while it holds text, colorControlNormal once it is
     * empty.
     */
    private inner class TextChangeListener(context: Context) : TextWatcher {
        private val colorAccent: Int
        private val colorControlNormal: Int

        init {
            this.colorAccent = Utils.obtainStyledColor(context, R.attr.colorAccent, Color.RED)
            this.colorControlNormal = Utils.obtainStyledColor(context, R.attr.colorControlNormal, Color.WHITE)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        @SuppressLint("RestrictedApi")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val newColor = if (TextUtils.isEmpty(s)) colorControlNormal else colorAccent
            mLabelBox!!.supportBackgroundTintList = ColorStateList.valueOf(newColor)
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    private inner class ImeDoneListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Done acts like the Set button, and returning true consumes the action. Other actions
            // return false so the default handling goes on.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setLabel()
                dismiss()
                // consume event
                return true
            }
            return false
        }
    }

    private inner class OkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            setLabel()
            dismiss()
        }
    }

    /**
     * Closes the dialog without calling any callback.
     */
    private inner class CancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dismiss()
        }
    }

    companion object {

        private const val KEY_LABEL = "label"
        private const val TYPE = "type"
        /**
         * Values that callers pass to newInstance to choose power or temperature.
         */
        val POWER = "power"
        val TEMP = "temp"


        /**
         * Puts the type into the arguments bundle, which the framework restores along with the
         * fragment, unlike constructor parameters.
         */
        fun newInstance(type: String): EnterSweetSpotValueDialog {
            val args = Bundle()
            args.putString(TYPE, type)

            val fragment = EnterSweetSpotValueDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
