/*
 * Writes automatic JSON backups of coils, liquids and flavors to external storage. onHandleIntent
 * checks the storage-write permission, then reads each category's backupable JSON from the
 * application component's DAOs and passes it to save, which skips empty data and builds a
 * timestamped name. writeToSDFile then creates the VapeTool/<type> folder, prunes older automatic
 * backups there and writes the file.
 */
package com.elradex.services

import android.Manifest
import android.app.IntentService
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.support.v4.app.ActivityCompat
import com.elradex.LogUtils
import com.elradex.MainApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AutoBackupService : IntentService("AutoBackupService") {
  override fun onHandleIntent(intent: Intent?) {
    // Without the storage permission the whole run is skipped, and no permission request is made
    // here.
    if (!isPermission) return
    val coils = MainApplication.get(this).applicationComponent.coilsDAO.allBackupable
    save(coils, "Coils")
    val liquids = MainApplication.get(this).applicationComponent.liquidsDao.allBackupable
    save(liquids, "Liquids")
    val flavors = MainApplication.get(this).applicationComponent.flavorsDao.allBackupable
    save(flavors, "Flavors")
  }


  fun save(objectsInJson: String?, type: String) {
    if (!isExternalStorageWritable) return
    // Null, empty or "[]" JSON produces no file, so an empty category leaves no backup.
    if (objectsInJson == null || objectsInJson.isEmpty() || objectsInJson == "[]") return
    val d = Date(System.currentTimeMillis())
    val sd = "yyyy_MM_dd_hh_mm_ss"
    // For type "Coils" this gives "Coils_Backup_<timestamp>_auto.backup", and the "auto" part is
    // what removeOldBackups matches.
    val backupName = type + "_Backup_" + SimpleDateFormat(sd, Locale.getDefault()).format(d) + "_auto.backup"
    writeToSDFile(backupName, type, objectsInJson)

  }

  private fun writeToSDFile(backupName: String?, subFolder: String, objectsToSave: String) {

      backupName ?: throw IllegalStateException("Backup name can not be null")
    if (backupName.isEmpty()) throw IllegalStateException("Backup name can not be null")
    // Find the root of the external storage.
    val root = Environment.getExternalStorageDirectory()
    val dir = File(root, "/VapeTool/" + subFolder)
    dir.mkdirs()
    val files = dir.listFiles()
    // Pruning runs before the new file exists, so the folder can end with 15 older automatic
    // backups plus the new one.
    removeOldBackups(files, subFolder)
    val file = File(dir, backupName)
    try {
      FileOutputStream(file).use { f -> f.write(objectsToSave.toByteArray()) }
    } catch (e: IOException) {
      // A write failure is only printed, so the remaining categories are still saved.
      e.printStackTrace()
    }

  }

  // Keeps the 15 newest automatic backups and deletes the rest
  private fun removeOldBackups(files: Array<File>, subFolder: String) {
    if (files.size > 1)
      files.sortByDescending { it.lastModified() }

    var count = 0
    // Filtering keeps the newest-first order, so with 18 matching files indices 15 to 17, the
    // three oldest, are deleted and count ends at 3.
    files.filter { it.name.contains("auto") }.forEachIndexed { index, file ->
      if (index >= 15) {
        file.delete()
        count++
      }

    }
    LogUtils.d("removed $count recipes from ${subFolder}")
  }

  val isPermission: Boolean
    get() = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

  val isExternalStorageWritable: Boolean
    get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}
