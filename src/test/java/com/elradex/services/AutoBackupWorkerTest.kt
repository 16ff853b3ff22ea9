/*
 * A Robolectric test showing that starting MainActivity writes an automatic liquid backup and
 * trims the older automatic ones. It seeds 17 automatic backups with rising modification times,
 * plus one manual backup. The default time zone is set so that local time is 20:30, and the
 * original zone is restored in finally.
 */
package com.elradex.services

import android.Manifest
import android.os.Environment
import android.os.Looper
import com.elradex.MainApplication
import com.elradex.activity.MainActivity
import com.elradex.models.Liquid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AutoBackupWorkerTest {
    @Test
    fun openingTheAppBacksUpAndKeepsTheFifteenNewestAutomaticBackups() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        MainApplication.get(app).applicationComponent.liquidsDao.putObject(Liquid(name = "Mango"))
        val folder = File(Environment.getExternalStorageDirectory(), "VapeTool/Liquids").apply { mkdirs() }
        // The modification times run from 1 to 17 seconds, so the old files sort in creation
        // order.
        val old = (1..17).map { File(folder, "Liquids_Backup_$it" + "_auto.backup").apply { writeText("[]"); setLastModified(it * 1000L) } }
        val manual = File(folder, "Liquids_Backup_manual.backup").apply { writeText("[]") }

        // opened at 20:30 of the device's time zone
        val zone = TimeZone.getDefault()
        // The offset is 20:30 minus the current UTC time of day. For example, at 08:00 UTC the
        // offset is 12.5 hours, which gives a local time of 20:30.
        TimeZone.setDefault(SimpleTimeZone((20.5 * 3600000 - System.currentTimeMillis() % 86400000).toInt(), "evening"))
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // The original zone is restored even if the activity throws, so later tests keep their
            // time zone.
            TimeZone.setDefault(zone)
        }

        // The new backup is the one file that is neither seeded automatic nor manual.
        val newest = folder.listFiles()!!.filter { it !in old && it != manual }
        assertEquals(1, newest.size)
        assertTrue(newest[0].readText().contains("Mango"))
        // The name carries the local hour, so 20 shows that the device's time zone was used. There
        // are now 17 + 1 = 18 automatic files, and keeping 15 removes the two oldest.
        assertTrue(newest[0].name, newest[0].name.matches(Regex("Liquids_Backup_\\d{4}_\\d\\d_\\d\\d_20_\\d\\d_\\d\\d_auto.backup")))
        // The two oldest automatic backups go; the manual one stays.
        assertEquals(old.drop(2) + manual + newest, folder.listFiles()!!.sortedBy { it.lastModified() })
    }
}
