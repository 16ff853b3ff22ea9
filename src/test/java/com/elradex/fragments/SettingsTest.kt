/*
 * Checks two rows of the preferences screen: a switch that writes a flag to shared preferences and
 * an entry that opens the backup dialog. clickRow opens the screen and lays out the
 * PreferenceFragmentCompat's list by hand so its rows exist. It then clicks the row whose title
 * matches and idles.
 */
package com.elradex.fragments

import android.os.Looper
import android.support.v7.preference.PreferenceFragmentCompat
import android.widget.TextView
import com.elradex.MainApplication
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.fragments.dialogs.BackupFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A new activity per test, since JUnit creates a new instance for each test method.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun clickRow(title: String) {
        activity.openScreen(R.id.nav_settings)
        shadowOf(Looper.getMainLooper()).idle()
        val list = (activity.supportFragmentManager.findFragmentById(R.id.container) as PreferenceFragmentCompat).listView
        list.measure(0, 0)
        // The list is laid out 3000 px tall so the searched rows exist; a row below that would not
        // be found and first() would throw.
        list.layout(0, 0, 400, 3000)
        (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(android.R.id.title)?.text == title }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun syncSwitchSetsWhatTheLobbiesRead() {
        // The lobbies read the default preferences, which both injectors hand out.
        val prefs = MainApplication.get(activity).applicationComponent.sharedPreferences
        // The flag is unset before the click.
        assertFalse(prefs.getBoolean("sync_coils", false))
        clickRow(activity.getString(R.string.sync_coils))
        // One click on the row turns it on in the same preferences the application component hands
        // out.
        assertTrue(prefs.getBoolean("sync_coils", false))
    }

    @Test
    fun backupEntryOpensTheBackupScreen() {
        clickRow(activity.getString(R.string.backup_title))
        // The backup screen is added under tag "backup" to the activity's own fragment manager.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("backup") is BackupFragment)
    }
}
