/*
 * Loads the preference screen from XML and wires its backup entry to show BackupFragment as a
 * dialog.
 */
package com.elradex.fragments

import android.os.Bundle
import android.support.v7.preference.PreferenceFragmentCompat
import com.elradex.R
import com.elradex.fragments.dialogs.BackupFragment

/**
 * The app's settings (res/xml/preferences.xml); its backup entry opens the backup screen.
 */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // Returning true marks the click as handled.
        findPreference(getString(R.string.backup_key)).setOnPreferenceClickListener {
            BackupFragment().show(fragmentManager, "backup")
            true
        }
    }
}
