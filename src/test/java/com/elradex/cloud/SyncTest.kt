/*
 * Robolectric tests of syncing local flavors, liquids, coils and steepings with the cloud. Each
 * test puts objects into the local DAOs (from bean), opens a lobby page, signs in and triggers
 * sync through a menu action. It then checks both the per-user index under users/<uid>/<kind>/<id>
 * (stored as true) and the object itself under <kind>/<id>. Which copy wins depends on
 * lastTimeModified, and the status value depends on the public-content setting and, for coils, on
 * whether there is a picture.
 */
package com.elradex.cloud

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ViewSwitcher
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.activity.SaveCoilActivity
import com.elradex.core.extensions.login
import com.elradex.database.CoilsDao
import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao
import com.elradex.database.SteepingDao
import com.elradex.fragments.liquid.LiquidSectionFragment.Page
import com.elradex.fragments.lobby.bean
import com.elradex.fragments.lobby.open
import com.elradex.fragments.lobby.texts
import com.elradex.models.Author
import com.elradex.models.Coil
import com.elradex.models.Flavor
import com.elradex.models.Liquid
import com.elradex.models.Steeping
import com.elradex.utils.FirebaseUtil
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.Date

/** Sync of the lobbies with the cloud (the database stand-in), signed in as Ann. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {

    /**
     * Moves the main looper 20 ms forward, running what falls due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))


    /**
     * With no activity given it builds a fresh MainActivity. The e-mail is always the same, so a
     * second call with another name signs the same account in again.
     */
    private fun signIn(activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get(), name: String = "Ann"): String {
        activity.login()
        finishSignIn(activity, name, "ann@mail.example")
        return FirebaseAuth.getInstance().currentUser!!.uid
    }

    /** Picks the menu's sync action and waits for its report and the list's reload. */
    private fun sync(activity: MainActivity, action: Int, count: Int = 1) {
        // Counts toasts beforehand so that only a toast shown by this sync counts as its report.
        val toasts = ShadowToast.shownToastCount()
        shadowOf(activity).clickMenuItem(action)
        // Sync is done when a new toast has appeared and the progress bar is no longer visible.
        waitFor { ShadowToast.shownToastCount() > toasts && activity.findViewById<View>(R.id.progressBar).visibility != View.VISIBLE }
        assertEquals("Items synced with the cloud: $count", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Throws if position 0 has no bound view holder, such as on an empty or not yet laid out list.
     */
    private fun MainActivity.row() = findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView

    @Test
    fun flavorAndLiquidGoUpUnderBothPathsAndTheNewerCopyWins() {
        val mango = Flavor(name = "Mango", manufacturer = "FA", percentage = 4.0, ratio = 80, price = 6.0, amount = 20.0)
        bean<FlavorsDao>().putObject(mango)
        // The liquid carries the flavor with its local id; sync is expected to rewrite that
        // reference.
        bean<LiquidsDao>().putObject(Liquid(name = "Apple", baseStrength = 18.0, targetStrength = 3.0, amount = 30.0, flavors = listOf(mango)))
        val activity = open(Page.FLAVORS)
        val uid = signIn(activity)

        sync(activity, R.id.action_sync_flavors)
        val flavor = bean<FlavorsDao>().allObjectsList.single()
        // The user's index entry is just true, while the flavor's data sits under flavors/<uid>.
        assertEquals(true, read("users/$uid/flavors/${flavor.uid}"))
        assertEquals("Mango", read("flavors/${flavor.uid}/name"))
        // The sync switcher shows the synced icon once the row has gone up.
        assertEquals(R.id.ivCloudSynced, activity.row().findViewById<ViewSwitcher>(R.id.vsFlavorSync).currentView.id)
        // the liquid names the flavor by its new id
        assertEquals(flavor.uid, bean<LiquidsDao>().allObjectsList.single().flavors.single().uid)

        // The same activity switches to the liquids page, so the liquid sync runs from there.
        activity.findViewById<AHBottomNavigation>(R.id.bottomNavigationView).currentItem = Page.LIQUIDS.index
        sync(activity, R.id.action_sync)
        val liquid = bean<LiquidsDao>().allObjectsList.single()
        assertEquals(true, read("users/$uid/liquids/${liquid.uid}"))
        assertEquals(10L, read("liquids/${liquid.uid}/status")) // public

        // With this setting off, the next upload marks the liquid private (status 0).
        bean<SharedPreferences>().edit().putBoolean("keep_my_backed_up_content_public", false).apply()
        liquid.description = "Tart"
        bean<LiquidsDao>().putObject(liquid) // newer here
        sync(activity, R.id.action_sync)
        assertEquals("Tart", read("liquids/${liquid.uid}/description"))
        assertEquals(0L, read("liquids/${liquid.uid}/status")) // private

        // newer on another device
        FirebaseUtil.liquidsRef.child(liquid.uid).updateChildren(mapOf("name" to "Green apple", "lastTimeModified" to liquid.lastTimeModified + 60_000))
        sync(activity, R.id.action_sync)
        assertEquals(listOf("Green apple"), activity.findViewById<RecyclerView>(R.id.recyclerView).texts(R.id.tvLiquidName))
    }

    @Test
    fun coilGoesUpWithItsPictureAndIsDeletedFromTheCloudToo() {
        // A 4×4 PNG, kept as bytes so the uploaded file can be compared byte for byte.
        val picture = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        bean<CoilsDao>().putObject(Coil(name = "Alpha", wraps = 6.0, legsLength = 10.0, image64 = Base64.encodeToString(picture, Base64.DEFAULT)))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val uid = signIn(activity)
        activity.openScreen(R.id.nav_coil)
        idle()
        // Item 1 of the bottom navigation is where the coil list and its sync action are used
        // here.
        activity.findViewById<AHBottomNavigation>(R.id.bottomNavigationView).currentItem = 1
        idle()

        sync(activity, R.id.action_sync_coils)
        // Syncing twice checks that an unchanged coil keeps its stored picture.
        sync(activity, R.id.action_sync_coils) // the picture stays when nothing changed
        val coil = bean<CoilsDao>().allObjectsList.single()
        assertEquals(true, read("users/$uid/coils/${coil.uid}"))
        assertEquals(5L, read("coils/${coil.uid}/status")) // public, with a picture
        val stored = FirebaseUtil.coilStorageRef.child(coil.uid + ".jpg")
        // Reads up to 1 shl 20 bytes (1 MiB) and expects exactly the PNG that was saved.
        assertArrayEquals(picture, stored.getBytes(1L shl 20).result)
        assertEquals(R.id.ivCloudSynced, activity.row().findViewById<ViewSwitcher>(R.id.viewSwitcherCoilSync).currentView.id)

        // Tapping the row reveals its local delete button.
        activity.row().performClick()
        idle()
        activity.row().findViewById<View>(R.id.btnLocalDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(read("coils/${coil.uid}"))
        assertNull(read("users/$uid/coils/${coil.uid}"))
        // Deleting locally also removes the picture, so the read fails.
        assertFalse(stored.getBytes(1L shl 20).isSuccessful)
    }

    @Test
    fun theSameUserUnderANewNameKeepsTheCloudCopies() {
        bean<LiquidsDao>().putObject(Liquid(name = "Apple", baseStrength = 18.0, targetStrength = 3.0, amount = 30.0))
        val activity = open(Page.LIQUIDS)
        val uid = signIn(activity)
        sync(activity, R.id.action_sync)
        val liquid = bean<LiquidsDao>().allObjectsList.single().uid

        // The same e-mail gives the same uid, even under a new display name.
        assertEquals(uid, signIn(name = "Ann B.")) // same e-mail, another display name
        sync(activity, R.id.action_sync)
        // After syncing again the liquid keeps its id and is not duplicated, locally or in the
        // user's index.
        assertEquals(listOf(liquid), bean<LiquidsDao>().allObjectsList.map { it.uid })
        assertEquals(listOf(liquid), (read("users/$uid/liquids") as Map<*, *>).keys.toList())
    }

    /** Saves the calculator's coil as [name] from the screen that its save button starts, picking [picture] there if given. */
    private fun saveCoil(activity: MainActivity, name: String, picture: File? = null) {
        // The save button starts SaveCoilActivity, which is built from that intent.
        activity.findViewById<View>(R.id.btnSaveCoil).performClick()
        val save = Robolectric.buildActivity(SaveCoilActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        picture?.let {
            save.findViewById<View>(R.id.ivPicture).performClick()
            // The faked picker reply uses the started request intent, so the request code matches.
            shadowOf(save).receiveResult(shadowOf(save).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(it)))
        }
        save.findViewById<EditText>(R.id.etCoilName).setText(name)
        save.findViewById<View>(R.id.btnSave).performClick()
        idle()
    }

    @Test
    fun aCoilSavedWithoutPickingAPictureGoesUpWithoutOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        signIn(activity)
        activity.openScreen(R.id.nav_coil)
        idle()
        val picture = File(activity.cacheDir, "coil.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        saveCoil(activity, "Alpha", picture)
        saveCoil(activity, "Beta")
        activity.findViewById<AHBottomNavigation>(R.id.bottomNavigationView).currentItem = 1
        idle()

        // Both saved coils go up, so the report says 2.
        sync(activity, R.id.action_sync_coils, 2)
        val coils = bean<CoilsDao>().allObjectsList.associateBy { it.name }
        assertEquals(5L, read("coils/${coils["Alpha"]!!.uid}/status")) // with a picture
        // The coil saved without a picture goes up with status 0 and no stored file.
        assertEquals(0L, read("coils/${coils["Beta"]!!.uid}/status"))
        assertFalse(FirebaseUtil.coilStorageRef.child(coils["Beta"]!!.uid + ".jpg").getBytes(1L shl 20).isSuccessful)
    }

    @Test
    fun steepingsSyncByThemselvesWhenTheirSettingIsOn() {
        // With this setting on, steepings sync when their page opens, with no menu action.
        bean<SharedPreferences>().edit().putBoolean("sync_steeping", true).apply()
        val berry = Liquid(name = "Berry", amount = 30.0).also { bean<LiquidsDao>().putObject(it) }
        // Cut to whole seconds and set 10 days (864,000 s) ahead, so the value still equals
        // endDate after storage in seconds; e.g. 1,700,000,000,123 ms becomes 1,700,864,000,000.
        val end = Date((System.currentTimeMillis() / 1000 + 10 * 24 * 3600) * 1000) // whole seconds, as kept here
        bean<SteepingDao>().putObject(Steeping("s1", "", berry.uid, 20.0, Date(), end, false, 0, 0, 0, 0, Author.LOCAL, 0))
        val uid = signIn()

        // Opening the page starts the upload, which waitFor then polls for.
        open(Page.STEEPING)
        waitFor { read("users/$uid/steeping") != null }
        val id = (read("users/$uid/steeping") as Map<*, *>).keys.single()
        assertEquals(20L, read("steeping/$id/batch"))

        // The remote batch becomes 25 with a timestamp one minute ahead, so the next open should
        // take the remote copy.
        FirebaseUtil.steepingRef.child("$id").updateChildren(mapOf("batch" to 25.0, "lastTimeModified" to System.currentTimeMillis() + 60_000))
        val activity = open(Page.STEEPING)
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView).texts(R.id.tvSteepingTitle) == listOf("25ml Berry") }
        // Taking the remote copy keeps the end date exactly as stored locally.
        assertEquals(end, bean<SteepingDao>().allObjectsList.single().endDate)
    }

    @Test
    fun syncingSignedOutSaysToSignIn() {
        val activity = open(Page.FLAVORS)
        shadowOf(activity).clickMenuItem(R.id.action_sync_flavors)
        idle()
        // Without a signed-in user, the sync action only reports that sign-in is needed.
        assertEquals(activity.getString(R.string.user_not_logged_in), ShadowToast.getTextOfLatestToast())
    }
}
