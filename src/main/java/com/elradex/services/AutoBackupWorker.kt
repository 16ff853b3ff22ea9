/*
 * Runs as a WorkManager job that copies each of three DAOs' backupable data into timestamped files
 * on external storage. doWork stops with FAILURE unless write permission is granted, then injects
 * each DAO through Koin and passes its data to save with a folder name. save skips unwritable
 * storage or empty data, and builds the file name. writeToSDFile creates the folder, prunes old
 * automatic backups and only then writes the new file.
 */
package com.elradex.services

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.util.Log

import androidx.work.Worker

import com.elradex.LogUtils
import com.elradex.database.CoilsDao
import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class AutoBackupWorker : Worker(), KoinComponent {

    companion object {
        val TAG = AutoBackupWorker::class.java.canonicalName!!
    }

    private fun isExternalStorageWritable(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    private fun isPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    private fun removeOldBackups(files: Array<File>, subFolder: String) {
        // Newest first, so only the 15 most recent automatic backups are kept
        if (files.size > 1) {
            files.sortByDescending { it.lastModified() }
        }
        // Only names containing "auto" anywhere are counted or deleted, so other files in the
        // folder are left alone; with 18 such files, indices 15 to 17 (the oldest) are deleted and
        // c ends at 3.
        val auto = files.filter { it.name.contains("auto") }
        var c = 0
        auto.forEachIndexed { index, it ->
            if (index >= 15) {
                it.delete()
                ++c
            }
        }
        LogUtils.d("removed $c recipes from $subFolder")
    }

    private fun writeToSDFile(backupName: String?, subFolder: String, objectsToSave: String) {

        if (backupName == null || backupName.isEmpty()) throw IllegalStateException("Backup name can not be null")

        val root = android.os.Environment.getExternalStorageDirectory()
        var dir = File(root, "/VapeTool/$subFolder")
        dir.mkdirs()

        // Pruning runs before the new file exists, so the folder can hold 16 automatic backups
        // after a write.
        val files = dir.listFiles()
        removeOldBackups(files, subFolder)

        val file = File(dir, backupName)

        try {
            // An IOException is only printed, so doWork still returns SUCCESS when a write fails.
            FileOutputStream(file).use { it.write(objectsToSave.toByteArray()) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun doWork(): Result {
        Log.d(TAG, "doWork")
        if (!isPermission()) {
            return Result.FAILURE
        }
        val coilsDao: CoilsDao by inject()
        save(coilsDao.allBackupable, "Coils")
        val liquidsDao: LiquidsDao by inject()
        save(liquidsDao.allBackupable, "Liquids")
        val flavorsDao: FlavorsDao by inject()
        save(flavorsDao.allBackupable, "Flavors")
        Log.d(TAG, "doWork Done")
        return Result.SUCCESS
    }

    fun save(objectsInJson: String?, type: String) {
        if (!isExternalStorageWritable()) return

        // The string "[]" is treated like empty data, so no file is created for it.
        if (objectsInJson == null || objectsInJson.isEmpty() || objectsInJson == "[]") return

        val date = Date(System.currentTimeMillis())
        // The name's "auto" is what removeOldBackups matches. It has one-second resolution, so two
        // saves of one type within the same second reuse the name and overwrite that file.
        val backupName = "${type}_Backup_${SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(date)}_auto.backup"
        writeToSDFile(backupName, type, objectsInJson)
    }
}
