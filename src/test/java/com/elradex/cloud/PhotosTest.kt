/*
 * Robolectric tests of the cloud photo feed, driven through the real screens of a MainActivity
 * that each test builds afresh. Most tests first call signInAndUpload, which signs in and uploads
 * one small PNG, then poll with waitFor until the feed's RecyclerView shows the row. Reads with
 * read check what reached the database. Other screens (upload, preview, user page) are built by
 * hand from the intent that started them, found by started. The feed field must be refreshed
 * whenever the Cloud screen is reopened, because reopening puts a new PhotosFragment in the
 * container.
 */
package com.elradex.cloud

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.view.ViewGroup
import android.widget.ListView
import com.elradex.cloud.activities.PhotoPreviewActivity
import com.elradex.cloud.activities.UserPageActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.cloud.activities.UploadPhotoActivity
import com.elradex.fragments.PhotosFragment
import com.elradex.utils.FirebaseUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The Cloud item of the drawer: the photo feed and what is done from it, on a photo uploaded through the app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotosTest {
    /**
     * Built anew before every test by openCloud, so no state carries between tests through this
     * field.
     */
    private lateinit var activity: MainActivity
    /**
     * Points at the fragment currently in the container; moderationFollowsThePermission reassigns
     * it after reopening the screen.
     */
    private lateinit var feed: PhotosFragment

    @Before
    fun openCloud() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openScreen(R.id.nav_cloud)
        idle()
        // The cast throws ClassCastException if the Cloud item put any other fragment in the
        // container, so the setup fails early instead of in a test.
        feed = activity.supportFragmentManager.findFragmentById(R.id.container) as PhotosFragment
    }

    /**
     * Advances the main looper clock by 20 ms and runs whatever became due, which lets posted and
     * delayed work run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))


    /**
     * Pops started intents until one targets cls; intents for other classes are consumed and lost.
     * When the queue runs out, nextStartedActivity gives null, which ends the sequence, and first
     * throws NoSuchElementException.
     */
    private fun started(activity: Activity, cls: Class<*>): Intent =
            generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.className == cls.name }

    /**
     * Only the rows currently laid out as children, not the adapter's item count, so an empty list
     * here can also mean nothing has been laid out yet.
     */
    private fun rows(list: RecyclerView = feed.recyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun label(row: View) = row.findViewById<TextView>(R.id.tvLabel).text.toString()

    /** Signs in from the feed's button, which then opens the upload screen, and uploads a small picture with [description]. */
    private fun signInAndUpload(email: String, description: String) {
        // Nobody is signed in yet, so the button starts the sign-in flow first, which finishSignIn
        // then completes.
        feed.fab.performClick()
        // Every upload is signed in under the display name "Ann", whatever the e-mail, which is
        // why the author checks later expect "Ann".
        finishSignIn(activity, "Ann", email)
        val upload = Robolectric.buildActivity(UploadPhotoActivity::class.java, started(activity, UploadPhotoActivity::class.java)).setup().get()
        // Starts the image picker for a result; the reply is faked below instead of running a real
        // picker.
        upload.findViewById<View>(R.id.ivNewPhoto).performClick()
        val picture = File(upload.cacheDir, "picked.png")
        // Writes a 40×30 PNG into the upload screen's cache so the faked picker result points at a
        // real file.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Answers with the very intent that was started for a result, so the request code matches
        // and the upload screen accepts the picked URI.
        shadowOf(upload).receiveResult(shadowOf(upload).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        upload.findViewById<EditText>(R.id.etDescription).setText(description)
        upload.findViewById<View>(R.id.btnUpload).performClick()
        // The upload screen finishes once the upload is done; only after that is the feed waited
        // on for its first row.
        waitFor { upload.isFinishing }
        waitFor { rows().isNotEmpty() }
    }

    @Test
    fun uploadedPhotoShowsInTheFeedAndItsHashtagsFindIt() {
        signInAndUpload("ann@mail.example", "New build #Clapton #coil")
        // Exactly one photo may exist in the database; single throws if the upload wrote none or
        // more than one.
        val key = (read(FirebaseUtil.gearsRef) as Map<*, *>).keys.single() as String
        // The tag index is keyed by the lowercased tag without '#', here "clapton" from
        // "#Clapton", and lists the photo's key.
        assertEquals(listOf(key), (read(FirebaseUtil.tagsRef.child("clapton")) as Map<*, *>).keys.toList())
        val row = rows().single()
        assertEquals("New build #Clapton #coil", label(row))
        assertEquals("Ann", row.findViewById<TextView>(R.id.tvAuthorName).text.toString())
        // A freshly signed-in user gets no moderation controls on the row.
        assertEquals(View.GONE, row.findViewById<View>(R.id.layoutModerate).visibility)

        // The search field drops the '#' and lowercases; a tag nobody used finds nothing.
        feed.searchView.setQuery("#CLAPTON", true)
        // Both conditions are waited on together: the adapter's key list narrows to the one match,
        // and the single row is laid out.
        waitFor { feed.adapter!!.allKeys == listOf(key) && rows().size == 1 }
        feed.searchView.setQuery("nothing", true)
        waitFor { rows().isEmpty() }

        // Tapping a hashtag in a description searches for it.
        feed.searchView.setQuery("", true)
        // An empty query brings back the unfiltered feed before the spans are read.
        waitFor { rows().size == 1 }
        val text = rows().single().findViewById<TextView>(R.id.tvLabel)
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java)[1].onClick(text)
        waitFor { feed.searchView.query.toString() == "coil" && rows().size == 1 }
    }

    @Test
    fun myProfileSignsInThenOpensTheUsersPage() {
        // Signed out, the profile action first starts the sign-in flow.
        shadowOf(activity).clickMenuItem(R.id.action_my_profile)
        finishSignIn(activity, "Ann", "eve@mail.example")
        // The user page is opened with the signed-in user's id in the "userId" extra, although
        // this sign-in used a different e-mail from the other tests.
        assertEquals(FirebaseUtil.currentUserId, started(activity, UserPageActivity::class.java).getStringExtra("userId"))
    }

    /** Clicks the [index]th item of the popup menu on screen. */
    private fun clickPopupItem(index: Int) {
        // The popup's content view is either the ListView itself or a wrapper whose first child is
        // the list, so both shapes are handled.
        val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val list = content as? ListView ?: (content as ViewGroup).getChildAt(0) as ListView
        // Clicks by position with no row view and id 0, then idles so the chosen action runs.
        list.performItemClick(null, index, 0)
        idle()
    }

    @Test
    fun likeCommentPreviewEditAndDelete() {
        signInAndUpload("ben@mail.example", "First coil")
        val row = rows().single()
        val likes = row.findViewById<TextView>(R.id.tvLikesCount)
        // Tapping the like toggle twice counts 1 and then 0, so a second tap removes the like
        // rather than adding another.
        row.findViewById<View>(R.id.tglLike).performClick()
        waitFor { likes.text.toString() == "1" }
        row.findViewById<View>(R.id.tglLike).performClick()
        waitFor { likes.text.toString() == "0" }

        row.findViewById<EditText>(R.id.etComment).setText("Looks clean")
        row.findViewById<View>(R.id.btnSendComment).performClick()
        val comments = row.findViewById<RecyclerView>(R.id.recyclerViewComments)
        // Comments show in their own RecyclerView inside the feed row, so rows is pointed at that
        // list.
        waitFor { rows(comments).size == 1 }
        assertEquals("Looks clean", rows(comments).single().findViewById<TextView>(R.id.tvCommentContent).text.toString())

        // The preview shows the photo; its author edits the description, then deletes the photo.
        row.findViewById<View>(R.id.ivPhoto).performClick()
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java, started(activity, PhotoPreviewActivity::class.java)).setup().get()
        // A lambda so the first pager page is looked up afresh on each call, after it has had time
        // to be created.
        val page = { preview.findViewById<ViewPager>(R.id.viewPager).getChildAt(0) }
        waitFor { page().findViewById<TextView>(R.id.tvLabel).text.toString() == "First coil" }
        page().findViewById<View>(R.id.ivGearOptions).performClick()
        // In this test, item 0 of the photo's options is edit and item 1 is delete.
        clickPopupItem(0)
        val edit = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(edit).view as EditText).setText("Second try")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { page().findViewById<TextView>(R.id.tvLabel).text.toString() == "Second try" }
        // The feed's adapter still holds the photo's only key, which locates the stored
        // description.
        assertEquals("Second try", read(FirebaseUtil.gearsRef.child(feed.adapter!!.allKeys.single()).child("description")))
        page().findViewById<View>(R.id.ivGearOptions).performClick()
        clickPopupItem(1)
        waitFor { feed.adapter!!.itemCount == 0 }
        // With the only photo deleted, the whole photos node reads as null.
        assertNull(read(FirebaseUtil.gearsRef))
    }

    @Test
    fun moderationFollowsThePermission() {
        signInAndUpload("cai@mail.example", "Mesh build")
        // The permission value lives under the current user's document, and the test changes it
        // directly there.
        val permission = FirebaseUtil.currentUserDocument().child("permission")
        // Reopening the Cloud item replaces the fragment, so the lambda waits for the new
        // fragment's view, re-points feed at it, and returns the only row. The rows are then bound
        // under the new permission.
        val reopen = {
            activity.openScreen(R.id.nav_cloud)
            waitFor { (activity.supportFragmentManager.findFragmentById(R.id.container) as PhotosFragment).view != null }
            feed = activity.supportFragmentManager.findFragmentById(R.id.container) as PhotosFragment
            waitFor { rows().size == 1 }
            rows().single()
        }
        // With permission 5 the moderation bar, status and date show, but the delete button stays
        // hidden.
        permission.setValue(5)
        var row = reopen()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.layoutModerate).visibility)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.tvStatus, R.id.tvDate).map { row.findViewById<View>(it).visibility })
        assertEquals(View.GONE, row.findViewById<View>(R.id.btnDelete).visibility)

        // Moderators may share: the picture goes out through ACTION_SEND.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        row.findViewById<View>(R.id.btnShare).performClick()
        // The started intent wraps the real send intent in EXTRA_INTENT, as a chooser does.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/jpeg", send.action to send.type)
        assertEquals("Mesh build", send.getStringExtra(Intent.EXTRA_TEXT))

        // Made private, the photo leaves the feed; it stays on its author's page, where it is made public again.
        row.findViewById<View>(R.id.btnDenyToPrivate).performClick()
        // A private photo leaves the public feed entirely.
        waitFor { rows().isEmpty() }
        val uid = FirebaseUtil.currentUserId
        UserPageActivity.startActivity(activity, uid)
        val page = Robolectric.buildActivity(UserPageActivity::class.java, started(activity, UserPageActivity::class.java)).setup().get()
        // Looked up through a lambda, like the preview page, because the pager's first page exists
        // only after setup.
        val pageList = { page.findViewById<ViewPager>(R.id.user_page_view_pager).getChildAt(0) as RecyclerView }
        waitFor { rows(pageList()).size == 1 }
        rows(pageList()).single().findViewById<View>(R.id.btnAcceptToPublic).performClick()
        // The feed is checked through its adapter count, since its rows sit behind the user page.
        waitFor { feed.adapter!!.itemCount == 1 }

        // Deleting needs permission 10.
        permission.setValue(10)
        row = reopen()
        row.findViewById<View>(R.id.btnDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { rows().isEmpty() }
    }

    @Test
    fun uploadersPageShowsTheirNamePictureAndPhotos() {
        signInAndUpload("dee@mail.example", "Tank")
        // Tapping the author's picture opens that author's user page.
        rows().single().findViewById<View>(R.id.ivAuthorImage).performClick()
        val intent = started(activity, UserPageActivity::class.java)
        val page = Robolectric.buildActivity(UserPageActivity::class.java, intent).setup().get()
        // The collapsing toolbar's title becomes the uploader's display name once the profile
        // loads.
        waitFor { page.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout).title == "Ann" }
        val list = page.findViewById<ViewPager>(R.id.user_page_view_pager).getChildAt(0) as RecyclerView
        waitFor { rows(list).size == 1 }
        assertEquals("Tank", label(rows(list).single()))
        // The page's button shows because the signed-in user is viewing their own page.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.fab).visibility)

        // On their own page users change their picture.
        page.findViewById<View>(R.id.ivUserPageAvatar).performClick()
        val picture = File(page.cacheDir, "me.png")
        picture.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The avatar is stored as the user's id plus ".jpg"; the read allows up to 1 shl 20 =
        // 1,048,576 bytes.
        val stored = FirebaseUtil.userImageStorageRef.child(FirebaseUtil.currentUserId + ".jpg").getBytes(1 shl 20)
        assertTrue(stored.isSuccessful)
    }
}
