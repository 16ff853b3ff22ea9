/*
 * Shows one checkbox dialog that writes the cloud sync choice for steepings straight into the
 * shared preferences as it is ticked. The OK button only closes the dialog, so there is nothing to
 * cancel.
 */
package com.elradex.fragments

import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AlertDialog
import com.elradex.R
import com.elradex.fragments.dialogs.BaseDialogFragment

/** The steeping list's settings: whether steepings sync with the cloud (read by SteepingLobbyViewModel). */
class SteepingSettingsFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The box starts from the stored choice, and is off when no choice was ever saved.
        val checked = booleanArrayOf(sharedPreferences.getBoolean(SYNC_KEY, false))
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.steeping_settings)
                .setMultiChoiceItems(arrayOf(getString(R.string.sync_steeping_with_cloud)), checked) { _, _, isChecked ->
                    sharedPreferences.edit().putBoolean(SYNC_KEY, isChecked).apply()
                }
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }

    companion object {
        const val SYNC_KEY = "sync_steeping"
    }
}
