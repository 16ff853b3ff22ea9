/*
 * Picks the DAO for a backup type and writes its backup JSON into a time-stamped file in that
 * type's folder. On restore it hands a file's text back to the same DAO and reports the counts of
 * restored and failed items. Every outcome, success or error, reaches the view as a message.
 */
package com.elradex.fragments.presenters

import android.os.Environment
import com.elradex.R
import com.elradex.database.Backupable
import com.elradex.database.CoilsDao
import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao
import com.elradex.database.MaterialsDao
import com.elradex.fragments.IBackupView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Backs up a type of saved objects (Coils, Liquids, Flavors, Materials) as one JSON file in its
 * folder under VapeTool on the external storage, the folder the automatic backup also uses, and
 * restores such a file.
 */
class BackupPresenter(private val view: IBackupView,
                      private val coilsDao: CoilsDao,
                      private val liquidsDao: LiquidsDao,
                      private val flavorsDao: FlavorsDao,
                      private val materialsDao: MaterialsDao) {

    /**
     * Only these four names are known; any other throws IllegalArgumentException.
     */
    private fun store(type: String): Backupable = when (type) {
        "Coils" -> coilsDao
        "Liquids" -> liquidsDao
        "Flavors" -> flavorsDao
        "Materials" -> materialsDao
        else -> throw IllegalArgumentException("Unknown backup type $type")
    }

    private fun folder(type: String) = File(Environment.getExternalStorageDirectory(), "VapeTool/$type")

    fun save(type: String) {
        val json = store(type).allBackupable
        // An empty text or an empty JSON array means no file is written.
        if (json.isEmpty() || json == "[]") {
            view.showMessage(R.string.nothing_to_backup)
            return
        }
        // Name fields run from year to second, so names sort by time. A second save within the
        // same second replaces the first file.
        val name = "${type}_Backup_${SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH).format(Date())}.backup"
        try {
            // Creating the folder first lets the first backup of a type succeed; a folder that
            // already exists is fine.
            folder(type).mkdirs()
            File(folder(type), name).writeText(json)
            view.showMessage(R.string.backup_saved)
        } catch (e: IOException) {
            view.showMessage(e.message ?: "")
        }
    }

    fun restore(fileName: String, type: String) {
        val restored = try {
            // An unknown type throws here inside the try, and is shown as an unreadable backup.
            store(type).restore(File(folder(type), fileName).readText())
        } catch (e: IOException) {
            view.showMessage(e.message ?: "")
            return
        } catch (e: RuntimeException) {
            // Not a backup at all: nothing of it can be read back.
            view.showMessage(R.string.backup_unreadable)
            return
        }
        // first is the count restored, second the count that failed.
        view.showMessage(String.format(Locale.getDefault(), "%d restored, %d failed", restored.first, restored.second))
    }
}
