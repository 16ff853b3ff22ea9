/*
 * Renders a view into a bitmap and starts a share chooser for it in one call on the calling
 * thread. The image is written under a fixed file name before the intent is built, so each share
 * replaces the last file.
 */
package com.elradex.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.support.v4.content.FileProvider
import android.view.View
import com.elradex.R
import java.io.File
import java.io.FileOutputStream

/**
 * Shares a picture of a view: the view is drawn on white into a PNG in the app's cache and offered
 * to the apps that take an image (through the app's file provider).
 */
object ScreenShot {
    private const val AUTHORITY = "com.elradex.screenshots"

    @JvmStatic
    fun takeScreenshot(activity: Activity, view: View) {
        // createBitmap throws on a zero size, so a view not yet laid out still gives a 1 by 1
        // image.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // White goes down first because areas the view leaves undrawn would otherwise be
        // transparent in the PNG.
        Canvas(bitmap).apply { drawColor(Color.WHITE); view.draw(this) }
        val file = File(File(activity.cacheDir, "screenshots").apply { mkdirs() }, "coil.png")
        // use closes the stream even when compress fails; PNG is lossless and ignores the quality
        // argument.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            // The authority must match a file provider the app declares, with paths covering
            // cache/screenshots, or getUriForFile throws.
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AUTHORITY, file))
            // Lets the chosen app read the content URI without any storage permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_using)))
    }
}
