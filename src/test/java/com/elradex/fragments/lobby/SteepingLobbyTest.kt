/*
 * Tests for the steeping page. Helpers store a 30 ml "Berry" liquid and steepings that started 30
 * days ago and end a given number of days from now. The tests cover the list order, a notification
 * posted after a new steeping ends, a QR code that carries the steeping uid, opening that uid from
 * a scan result, and an edit that keeps the stored extras. Popup menus are found among the window
 * manager's views and searched for their ListView.
 */
package com.elradex.fragments.lobby

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import com.elradex.R
import com.elradex.fragments.liquid.LiquidSectionFragment.Page
import com.elradex.activity.MainActivity
import com.elradex.activity.ObjectPreviewActivity
import com.elradex.database.LiquidsDao
import com.elradex.database.SteepingDao
import com.elradex.fragments.dialogs.LinkedSteepingElementsDialog
import com.elradex.models.Author
import com.elradex.models.Liquid
import com.elradex.models.Steeping
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.client.android.Intents
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration
import java.util.Date
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SteepingLobbyTest {
    /**
     * One day in milliseconds, used to move start and end dates.
     */
    private val day = 24 * 3600 * 1000L

    private fun liquid() = Liquid(name = "Berry", amount = 30.0).also { bean<LiquidsDao>().putObject(it) }

    /**
     * A negative endInDays gives a steeping that has already ended.
     */
    private fun steep(liquid: Liquid, batch: Double, endInDays: Int) = Steeping(UUID.randomUUID().toString(), "", liquid.uid, batch,
            Date(System.currentTimeMillis() - 30 * day), Date(System.currentTimeMillis() + endInDays * day), false, 0, 0, 0, 0, Author.LOCAL, 0)
            .also { bean<SteepingDao>().putObject(it) }

    private fun MainActivity.titles() = findViewById<RecyclerView>(R.id.recyclerView).texts(R.id.tvSteepingTitle)

    @Test
    fun runningSteepingsComeFirstByEndDateThenExpiredOnes() {
        val berry = liquid()
        steep(berry, 10.0, -1)
        steep(berry, 30.0, 10)
        steep(berry, 20.0, 3)
        steep(berry, 40.0, -5)
        val activity = open(Page.STEEPING)
        // Running steepings are ordered by end date (3 days, then 10 days). Ended ones follow,
        // also by end date (5 days ago, then 1 day ago).
        assertEquals(listOf("20ml Berry", "30ml Berry", "40ml Berry", "10ml Berry"), activity.titles())

        shadowOf(activity).clickMenuItem(R.id.action_sort)
        // Item 1 of the sort dialog orders by batch size, from smallest to largest.
        latestDialog().listView.performItemClick(null, 1, 0)
        assertEquals(listOf("10ml Berry", "20ml Berry", "30ml Berry", "40ml Berry"), activity.titles())
    }

    @Test
    fun notifiedSteepingPostsANotificationThatOpensIt() {
        liquid()
        val activity = open(Page.STEEPING)
        activity.findViewById<View>(R.id.fab).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The new steeping dialog starts with the liquid's 30 ml as its batch.
        assertEquals("30", dialog.findViewById<EditText>(R.id.etBatch).text.toString())
        dialog.findViewById<CheckBox>(R.id.cbNotify).isChecked = true
        dialog.findViewById<Button>(R.id.buttonSteep).performClick()
        assertEquals(listOf("30ml Berry"), activity.titles())

        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // No notification is posted at the moment the steeping is saved.
        assertEquals(0, notifications.allNotifications.size)
        idle(Duration.ofDays(15)) // a new steeping ends in two weeks
        val notification = notifications.allNotifications.single()
        assertEquals("Berry is ready.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The notification's pending intent holds the intent that opens ObjectPreviewActivity on
        // this steeping.
        val preview = Robolectric.buildActivity(ObjectPreviewActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        assertEquals(listOf("30ml Berry"), preview.findViewById<RecyclerView>(R.id.recyclerView).texts(R.id.tvSteepingTitle))
    }

    @Test
    fun qrCodeHoldsTheUidAndScanningItOpensTheSteeping() {
        val steeping = steep(liquid(), 30.0, 3)
        val activity = open(Page.STEEPING)
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ibThreeDots).performClick()
        idle()
        // The popup menu is the last view added to the window manager, and listIn finds its list.
        // Item 1 is the QR code.
        val popup = listIn(Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last())!!
        popup.performItemClick(null, 1, 0) // QR code
        idle()
        val bitmap = (ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap
        // getPixels fills one ARGB int per pixel, row by row, which RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // The image is a generated, clean code: read it as such (finder-pattern search misses some codes).
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
                mapOf(DecodeHintType.PURE_BARCODE to true)).text
        // The decoded text is exactly the steeping's uid.
        assertEquals(steeping.uid, code)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(activity).clickMenuItem(R.id.action_scan_qr)
        // The scan menu item starts CaptureActivity for a result once the camera permission has
        // been granted.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component!!.className)
        // The scanned uid comes back as the Intents.Scan.RESULT extra of an OK result.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, code))
        idle()
        // Opening the scanned uid shows a LinkedSteepingElementsDialog that lists this steeping.
        val linked = activity.supportFragmentManager.fragments.filterIsInstance<LinkedSteepingElementsDialog>().single()
        assertEquals(listOf("30ml Berry"), linked.recyclerViewLinkedElements.texts(R.id.tvSteepingTitle))
    }

    @Test
    fun editedSteepingKeepsItsNoteNotificationAndTreatments() {
        // This steeping has a note, the notify flag and four extra values, read back later as the
        // breathing and bathing periods and durations.
        val steeping = Steeping(UUID.randomUUID().toString(), "Shake daily", liquid().uid, 20.0, Date(), Date(System.currentTimeMillis() + 10 * day),
                true, 14, 60, 7, 30, Author.LOCAL, 0).also { bean<SteepingDao>().putObject(it) }
        val activity = open(Page.STEEPING)
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ibThreeDots).performClick()
        idle()
        listIn(Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last())!!.performItemClick(null, 0, 0) // edit
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Shake daily", dialog.findViewById<EditText>(R.id.tvNotes).text.toString())
        // Saving without any changes must still write back every stored field.
        dialog.findViewById<Button>(R.id.buttonSteep).performClick()
        idle()
        val saved = bean<SteepingDao>().getObject(steeping.uid)!!
        assertEquals(listOf("Shake daily", true, 14, 60, 7, 30), saved.run { listOf(note, notify, breathingPeriodDays, breathingDurationMinutes, bathingPeriodDays, bathingDurationMinutes) })
    }

    /**
     * A depth-first search that returns the first ListView under the view, or null if there is
     * none.
     */
    private fun listIn(view: View): ListView? = view as? ListView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }
}
