/*
 * Base dialog fragment that takes the app's shared preferences from the application component when
 * attached, for subclasses to use. It also offers toast helpers that accept either a string
 * resource or plain text.
 */
package com.elradex.fragments.dialogs

import android.content.Context
import android.content.SharedPreferences
import android.support.annotation.StringRes
import android.support.v4.app.DialogFragment
import android.widget.Toast
import com.elradex.MainApplication

open class BaseDialogFragment : DialogFragment() {
    protected lateinit var sharedPreferences: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach, so subclasses may use sharedPreferences only after the fragment is
        // attached.
        sharedPreferences = MainApplication.get(context).applicationComponent.sharedPreferences
    }

    protected fun showMessage(@StringRes message: Int) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    protected fun showMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
