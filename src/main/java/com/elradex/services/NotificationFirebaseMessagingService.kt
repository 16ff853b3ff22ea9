/*
 * Receives Firebase Cloud Messaging pushes, turns them into Android notifications, and stores the
 * device's registration token for the signed-in user. onMessageReceived upper-cases the data field
 * "type", maps it to a NotificationKind constant and asks that constant for a new NotificationType
 * handler, whose send builds and posts the notification. The comment and mention handlers first
 * download the comment author's picture through Glide inside a coroutine, then post a notification
 * that opens the photo preview. The general and app-update handlers post a plain text notification
 * and the test handler posts nothing. Token changes go from onNewToken to saveToken, which writes
 * the token under the current user's document and logs the outcome.
 */
package com.elradex.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat.getSystemService
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elradex.GlideApp
import com.elradex.cloud.activities.PhotoPreviewActivity
import com.elradex.models.Author
import com.elradex.models.Comment
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.UserNotLoggedInException
import com.elradex.vapetoolpro.R
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class NotificationFirebaseMessagingService : FirebaseMessagingService() {

    // Maps the "type" field of the message data to the handler that shows the notification
    enum class NotificationKind {
        /**
         * Constant names must equal the upper-cased "type" value, because onMessageReceived
         * matches them by name; renaming a constant changes which payloads it accepts.
         */
        COMMENT { override fun createType() = NotificationType.CommentType() },
        MENTION { override fun createType() = NotificationType.MentionType() },
        TEST { override fun createType() = NotificationType.TestType() },
        GENERAL { override fun createType() = NotificationType.GeneralType() },
        APP_UPDATE { override fun createType() = NotificationType.AppUpdateType() };

        /**
         * Each call returns a new handler instance, so no state is shared between messages.
         */
        abstract fun createType(): NotificationType
    }

    sealed class NotificationType {
        abstract fun send(context: Context, remoteMessage: RemoteMessage)

        /**
         * titleRes is only the fallback title, used when the payload carries no notification
         * title.
         */
        open class CommentType(private val titleRes: Int = R.string.notification_user_commented_your_photo) : NotificationType() {

            override fun send(context: Context, remoteMessage: RemoteMessage) {
                val title = remoteMessage.notification?.title
                val body = remoteMessage.notification?.body
                val data = remoteMessage.data

                // These five data keys must all be present: each lookup uses !!, so a missing key
                // throws NullPointerException before the coroutine starts and nothing is posted.
                val author = Author(data["commentAuthorDisplayName"]!!, data["commentAuthorUid"]!!)
                val comment = Comment(author, data["commentContent"]!!)
                val commentUid = data["commentUid"]!!
                val gearUid = data["gearUid"]!!


                // The notification is posted only after the image fetch succeeds or fails, so it
                // appears after the download finishes rather than immediately.
                GlobalScope.launch {
                    val icon = try {
                        fetchImage(context, comment.author.uid)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    sendNotification(
                        context,
                        title,
                        body,
                        gearUid,
                        commentUid,
                        comment,
                        icon,
                        titleRes
                    )
                }
            }

            // Loads "<uid>.jpg" from the user image storage reference and suspends until
            // GlideImageListener resumes the continuation with the bitmap or an exception.
            suspend fun fetchImage(context: Context, commentAuthorUid: String): Bitmap {
                Log.d(tag, "fetching commentAuthorUid $commentAuthorUid")
                val ref = FirebaseUtil.userImageStorageRef.child("$commentAuthorUid.jpg")
                // skipMemoryCache(false) keeps the memory cache enabled, so repeated comments by
                // the same author can reuse a bitmap already loaded.
                val options: RequestOptions = RequestOptions().skipMemoryCache(false)
                Log.d(tag, "fetching: ref ${ref.path}")
                val request = GlideApp.with(context).asBitmap().apply(options).load(ref)
                // The listener is attached before submit(), so the continuation is resumed by
                // whichever of the two callbacks Glide calls.
                return suspendCancellableCoroutine { continuation ->
                    request.listener(GlideImageListener(continuation))
                    request.submit()
                }
            }

            private class GlideImageListener constructor(val continuation: CancellableContinuation<Bitmap>) : RequestListener<Bitmap> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Glide may report a failure with a null exception; a substitute is created so
                    // the suspended caller always receives an exception.
                    val exception = e ?: IllegalStateException("Unknown Glide exception")
                    continuation.resumeWithException(exception)
                    // Returning true tells Glide the failure has been handled, so the submitted
                    // target is not notified as well.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true here likewise keeps the resource from being delivered to the
                    // target.
                    continuation.resume(resource)
                    return true
                }

            }

            fun sendNotification(
                context: Context,
                title: String?,
                body: String?,
                gearUid: String,
                commentUid: String,
                comment: Comment,
                icon: Bitmap?,
                titleRes: Int
            ) {
                val notifyIntent = Intent(context, PhotoPreviewActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    action = Intent.ACTION_VIEW
                    type = "vape/photo"
                    putExtra("gearUid", gearUid)
                    putExtra("commentUid", commentUid)
                }
                // The parent stack is added so that pressing Back from the preview goes to the
                // activity's declared parent instead of leaving the app; a null result leaves the
                // notification without a content intent.
                val notifyPendingIntent: PendingIntent? = TaskStackBuilder.create(context).run {
                    addNextIntentWithParentStack(notifyIntent)
                    // The request code matches the notification id, so with FLAG_UPDATE_CURRENT a
                    // newer comment on the same gear replaces the extras of the earlier intent.
                    getPendingIntent(gearUid.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT)
                }

                val channelId = context.getString(R.string.cloud_comment_notification_channel_id)
                // For example, with no payload title and the author "Ann", the title is the
                // titleRes string formatted with "Ann".
                val notificationTitle =
                    title ?: context.getString(titleRes, comment.author.displayName)

                val builder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_coil_menu_bottom_nav)
                    .setLargeIcon(icon)
                    .setContentTitle(notificationTitle)
                    .setContentText(body ?: comment.content)
                    .setAutoCancel(true)
                    .setContentIntent(notifyPendingIntent)

                val notificationManager = getSystemService(context, NotificationManager::class.java)

                // The id comes from gearUid, so a second comment on the same photo replaces the
                // first notification instead of adding another.
                notificationManager?.notify(gearUid.hashCode(), builder.build())
            }

        }

        /**
         * Behaves exactly like CommentType (same keys, channel and id), except for the fallback
         * title resource.
         */
        class MentionType : CommentType(R.string.notification_user_mentioned_you)

        /**
         * Open so that TestType and AppUpdateType can reuse sendNotification with their own send
         * logic.
         */
        open class GeneralType : NotificationType() {
            fun sendNotification(
                context: Context,
                title: String? = null,
                titleRes: Int = R.string.app_name,
                messageBody: String,
                channelIdRes: Int,
                redirectUrl: String? = null
            ) {
                val notificationTitle = title ?: context.getString(titleRes)
                val channelId = context.getString(channelIdRes)

                // A null redirectUrl is concatenated as the text "null", so title "A", body "B"
                // and no URL hash "ABnull"; identical messages replace each other, while any
                // difference adds a new notification.
                val notificationId: Int = (notificationTitle + messageBody + redirectUrl).hashCode()

                val builder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_coil_menu_bottom_nav)
                    .setContentTitle(notificationTitle)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                // Without a redirect URL, tapping the notification only dismisses it through
                // auto-cancel.
                if (redirectUrl != null) {
                    val resultIntent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl))
                    val resultPendingIntent = TaskStackBuilder.create(context).run {
                        addNextIntentWithParentStack(resultIntent)
                        getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                    builder.setContentIntent(resultPendingIntent)
                }

                val notificationManager =
                    getSystemService(context, NotificationManager::class.java)
                notificationManager?.notify(notificationId, builder.build())
            }

            override fun send(context: Context, remoteMessage: RemoteMessage) {
                val body = remoteMessage.notification?.body
                val data = remoteMessage.data
                val redirectUrl = data["redirectUrl"]
                // A message that carries only data and no notification body produces no
                // notification.
                if (body != null) {
                    sendNotification(
                        context, messageBody = body,
                        channelIdRes = R.string.general_channel_id, redirectUrl = redirectUrl
                    )
                }
            }

        }

        class TestType : GeneralType() {
            /**
             * Messages of type TEST are accepted and then dropped without a notification.
             */
            override fun send(context: Context, remoteMessage: RemoteMessage) {}
        }

        class AppUpdateType : GeneralType() {
            override fun send(context: Context, remoteMessage: RemoteMessage) {
                // Both the title and the channel are fixed here; only the body and the URL come
                // from the payload, and each has its own default.
                val messageBody = remoteMessage.notification?.body
                    ?: context.getString(R.string.update_available_message)
                val data = remoteMessage.data
                val redirectUrl = data["redirectUrl"]

                // A redirect URL is always passed, so update notifications always have a content
                // intent that opens it.
                sendNotification(
                    context, null, R.string.update_available,
                    messageBody, R.string.app_update_channel_id, redirectUrl ?: "https://app-updates.example/download_apk"
                )
            }
        }
    }

    companion object {
        private const val TAG = "NotifyFirebaseService"

        val tag: String
            get() = TAG

        /**
         * The token becomes a map key with the value true; updateChildren changes only that child,
         * so tokens from the user's other devices stay in place.
         */
        fun saveToken(token: String) {

            val map: Map<String, Boolean> = mapOf(token to true)

            try {
                FirebaseUtil.currentUserDocument().child("notificationTokens").updateChildren(map)
                    .addOnCompleteListener(TokenSavedListener(token))
            } catch (e: UserNotLoggedInException) {

            }
        }

        class TokenSavedListener(val token: String) : OnCompleteListener<Void> {

            /**
             * Runs after the write completes; currentUser() is called again here and may throw if
             * the user has signed out by then, which the catch swallows.
             */
            override fun onComplete(task: Task<Void>) {
                try {
                    if (task.isSuccessful) {
                        Log.d(
                            tag,
                            "Successfully added new notificationToken $token for user ${FirebaseUtil.currentUser().uid}"
                        )
                    } else {
                        task.exception?.printStackTrace()
                        Log.d(
                            tag,
                            "Failed to added new notificationToken $token for user ${FirebaseUtil.currentUser().uid}"
                        )
                    }
                } catch (e: UserNotLoggedInException) {
                }
            }

        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        if (remoteMessage == null) return
        timber.log.Timber.d("From: ${remoteMessage.from}")

        if (remoteMessage.data.isNotEmpty()) {
            Log.d(
                tag,
                "Message data payload: " + remoteMessage.data
            )
        }
        // Locale.ROOT keeps upper-casing independent of the device language, so "app_update"
        // always becomes "APP_UPDATE".
        val kind = remoteMessage.data["type"]?.uppercase(Locale.ROOT) ?: "GENERAL"
        // A "type" that matches no constant is ignored, so an unrecognised type never reaches a
        // handler. A missing type falls back to GENERAL.
        val notificationKind = NotificationKind.values().firstOrNull { it.name == kind } ?: return
        // send runs on the messaging callback thread; only the comment handlers hand their work to
        // a coroutine.
        notificationKind.createType().send(context = this, remoteMessage = remoteMessage)
    }

    /**
     * Called when the FCM registration token changes; stores it for the current user.
     */
    override fun onNewToken(token: String) {
        Log.d(tag, "Refreshed token: $token")
        // If no user is signed in, saveToken stores nothing.
        saveToken(token)
    }


}
