/*
 * Tests the push-notification service by calling its onMessageReceived and onNewToken directly
 * under Robolectric. receive turns key-value pairs, plus an optional body, into a RemoteMessage.
 * What the service posts is read back from the shadow NotificationManager, and what each tap opens
 * is read from the shadow PendingIntent's saved intents. The first test also follows a comment's
 * tap into PhotoPreviewActivity, and the second signs in before the token arrives because the
 * token is read back under FirebaseUtil.currentUserDocument. Main-looper idle calls let posted
 * work and database listeners run before the asserts.
 */
package com.elradex.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.cloud.activities.PhotoPreviewActivity
import com.elradex.cloud.finishSignIn
import com.elradex.core.extensions.login
import com.elradex.models.Author
import com.elradex.models.Photo
import com.elradex.utils.FirebaseUtil
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val service = Robolectric.setupService(NotificationFirebaseMessagingService::class.java)
    /**
     * This is a getter, so each read asks the shadow manager again and sees notifications posted
     * since the previous read.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun receive(vararg data: Pair<String, String>, body: String? = null) {
        val bundle = Bundle().apply {
            data.forEach { putString(it.first, it.second) }
            // The body goes under the notification-body key, and the general case below expects it
            // back as the notification's text.
            body?.let { putString("gcm.notification.body", it) }
        }
        service.onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * Author and content are fixed, so the comment and mention notifications differ only in type,
     * title and gearUid.
     */
    private fun comment(type: String, gear: String) = receive("type" to type, "gearUid" to gear, "commentUid" to "c1",
            "commentAuthorDisplayName" to "Bob", "commentAuthorUid" to "bob", "commentContent" to "Nice coil")

    /**
     * single fails unless exactly one shown notification has this title, so each case must post
     * exactly once.
     */
    private fun titled(title: String) = notifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE) == title }

    /** The screen that tapping [notification] opens. */
    private fun tap(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntents.last()

    @Test
    fun eachTypePostsOnItsChannelAndItsTapOpensItsScreen() {
        receive("type" to "test", body = "ignored")
        receive("type" to "poll", body = "unknown types are ignored")
        // Neither type posts anything, with or without a body; this is checked before the four
        // known types are sent.
        assertTrue(notifications.isEmpty())

        receive("type" to "general", "redirectUrl" to "https://news.example/1", body = "Meet-up on Friday")
        receive("type" to "app_update")
        comment("comment", "g1")
        comment("mention", "g2")
        // This waits for the four posts: each round idles the main looper and sleeps 10 ms, for at
        // most 300 rounds (about 3 s), after which the asserts run on whatever was posted.
        repeat(300) { if (notifications.size < 4) { idle(); Thread.sleep(10) } }

        val general = titled("Vape Toolbox")
        assertEquals("general_channel" to "Meet-up on Friday", general.channelId to general.extras.getCharSequence(Notification.EXTRA_TEXT))
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://news.example/1"), tap(general).action to tap(general).data)
        val update = titled("Update available")
        assertEquals("app_update_channel", update.channelId)
        // The app_update message carried no URL, so this address comes from the service itself.
        assertEquals(Uri.parse("https://app-updates.example/download_apk"), tap(update).data)
        assertEquals("g2", tap(titled("Bob mentioned you")).getStringExtra("gearUid"))

        // A comment opens the photo it was written on.
        val commented = titled("Bob commented on your photo")
        assertEquals("cloud_comment_channel" to "Nice coil", commented.channelId to commented.extras.getCharSequence(Notification.EXTRA_TEXT))
        // The photo is written before the activity starts, so the preview finds g1, the gearUid
        // that the comment's tap carries.
        FirebaseUtil.gearsRef.child("g1").setValue(Photo("g1", Author("Ann", "ann"), "Dripper", 10))
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java, tap(commented)).setup().get()
        idle()
        val page = preview.findViewById<ViewPager>(R.id.viewPager).getChildAt(0)
        assertEquals("Dripper", page.findViewById<TextView>(R.id.tvLabel).text.toString())
    }

    @Test
    fun newTokenIsKeptUnderTheSignedInUser() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.login()
        finishSignIn(activity, "Eve", "eve@mail.example")
        service.onNewToken("token-1")
        var tokens: Any? = null
        FirebaseUtil.currentUserDocument().child("notificationTokens").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) { tokens = dataSnapshot.value }
            override fun onCancelled(databaseError: DatabaseError) {}
        })
        idle()
        // Tokens are kept as a map from each token to true.
        assertEquals(mapOf("token-1" to true), tokens)
    }
}
