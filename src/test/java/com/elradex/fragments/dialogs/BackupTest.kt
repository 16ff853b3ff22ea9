/*
 * Tests for BackupFragment's liquid backup and restore, using Robolectric's external storage. The
 * setup marks storage as mounted, grants write permission, then shows the fragment as a dialog
 * over MainActivity. Backups land in VapeTool/Liquids. A restore picks the first file in the list
 * dialog, and its outcome is read from the snackbar text.
 */
package com.elradex.fragments.dialogs

import android.Manifest
import android.app.AlertDialog
import android.os.Environment
import android.os.Looper
import android.support.design.R as DesignR
import android.widget.TextView
import com.elradex.MainApplication
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.models.Liquid
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private lateinit var activity: MainActivity
    private lateinit var backup: BackupFragment
    /**
     * A getter on the application component, so each use reaches the DAO of the running app.
     */
    private val liquids get() = MainApplication.get(activity).applicationComponent.liquidsDao
    private val folder get() = File(Environment.getExternalStorageDirectory(), "VapeTool/Liquids")

    @Before
    fun openBackup() {
        // Storage is marked mounted before the activity is built, so it is already available when
        // the screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        backup = BackupFragment()
        backup.show(activity.supportFragmentManager, "backup")
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(id: Int) {
        backup.view!!.findViewById<TextView>(id).performClick()
        idle()
    }

    private fun restoreNewestLiquidBackup() {
        click(R.id.button_liquid_recipes_restore)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        idle()
    }

    /**
     * The snackbar is attached above the fragment's own view, so its text is found from the root
     * view using the design library's id.
     */
    private fun message() = backup.view!!.rootView.findViewById<TextView>(DesignR.id.snackbar_text).text.toString()

    @Test
    fun backedUpLiquidsComeBackIntoAnEmptyStore() {
        liquids.putObject(Liquid(name = "Strawberry"))
        liquids.putObject(Liquid(name = "Vanilla"))
        click(R.id.button_liquid_recipes_backup)
        // A single backup holding both liquids is written.
        assertEquals(1, folder.listFiles()!!.size)

        // The store is emptied, so the names found after the restore can only have come from the
        // file.
        liquids.removeAllObjects()
        restoreNewestLiquidBackup()
        assertEquals(listOf("Strawberry", "Vanilla"), liquids.allObjectsList.map { it.name }.sorted())
        assertEquals("2 restored, 0 failed", message())
    }

    @Test
    fun unreadableEntriesAreReportedAsFailures() {
        folder.mkdirs()
        // The entry with an empty name counts as a failure, while "Mango" is still restored from
        // the same file.
        File(folder, "Liquids_Backup_bad.backup").writeText("""[{"name":""}, {"name":"Mango"}]""")
        restoreNewestLiquidBackup()
        assertEquals("1 restored, 1 failed", message())
        assertEquals(listOf("Mango"), liquids.allObjectsList.map { it.name })
    }
}
