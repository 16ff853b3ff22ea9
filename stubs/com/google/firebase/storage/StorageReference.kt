// Stand-in for Firebase Storage's StorageReference (the service is not available): a file under
// "firebase-storage" in the app's files dir. Each call does its work at once and returns a
// completed Task.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class StorageReference internal constructor(private val segments: List<String>) {

    val path: String get() = "/" + segments.joinToString("/")

    val name: String get() = segments.lastOrNull() ?: ""

    fun child(pathString: String) = StorageReference(segments + pathString.split('/').filter { it.isNotEmpty() })

    /**
     * A finished plain Task comes back here, where the real putBytes returns an UploadTask with
     * progress, pause and cancel.
     */
    fun putBytes(bytes: ByteArray): Task<UploadTask.TaskSnapshot> = task {
        val file = file()
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        UploadTask.TaskSnapshot(this, bytes.size.toLong())
    }

    fun getBytes(maxDownloadSizeBytes: Long): Task<ByteArray> = task {
        val file = existingFile()
        if (file.length() > maxDownloadSizeBytes) throw IOException("$path is larger than $maxDownloadSizeBytes bytes")
        file.readBytes()
    }

    fun delete(): Task<Void> = try {
        existingFile().delete()
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    /** A file: Uri of the stored bytes. */
    val downloadUrl: Task<Uri> get() = task { Uri.fromFile(existingFile()) }

    override fun toString() = path

    private fun file() = File(File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage"), segments.joinToString("/"))

    /**
     * Missing objects fail with FileNotFoundException here, not with the object-not-found
     * StorageException of the real reference.
     */
    private fun existingFile() = file().takeIf { it.isFile } ?: throw FileNotFoundException("Object does not exist at location $path")

    private fun <T> task(work: () -> T): Task<T> = try {
        Tasks.forResult(work())
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}
