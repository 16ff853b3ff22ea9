/*
 * A background job that posts the "steeping finished" notification. It reads the steeping uid from
 * its input data, loads the steeping and its liquid through Koin-injected DAOs, and builds a
 * notification whose tap opens ObjectPreviewActivity for that steeping. If the input or either
 * record is missing, the job logs it and ends with FAILURE.
 */
package com.elradex.features.steeping

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat

import androidx.work.Worker

import com.elradex.LogUtils
import com.elradex.R
import com.elradex.activity.ObjectPreviewActivity
import com.elradex.database.LiquidsDao
import com.elradex.database.SteepingDao

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class SteepingNotificationWorker : Worker(), KoinComponent {

  /**
   * These are the input-data keys that SteepingNotificationManager fills when it schedules the
   * job.
   */
  companion object {
    const val STEEPING_LIQUID_ARG = "steepingLiquid"
    const val LIQUID_ARG = "liquid"
  }

  /**
   * Logs under the worker's tags joined by commas and returns FAILURE, so callers can return the
   * result directly.
   */
  private fun handleFailure(error: String): Worker.Result {
    LogUtils.d(tags.joinToString(","), error)
    return Worker.Result.FAILURE
  }

  override fun doWork(): Worker.Result {
    val liquidSteepingUID = inputData.getString(STEEPING_LIQUID_ARG, null)
        ?: return handleFailure("passed STEEPING_LIQUID_ARG is null")

    val liquidDAO: LiquidsDao by inject()
    val steepingLiquidsDao: SteepingDao by inject()

    val steepingLiquid =
        steepingLiquidsDao.getObject(liquidSteepingUID) ?: return handleFailure(
            "SteepingLiquidUid $liquidSteepingUID doesn't exist"
        )

    val liquid =
        liquidDAO.getObject(steepingLiquid.liquidUid) ?: return handleFailure(
            "LiquidUid " + steepingLiquid.liquidUid + " doesn't exist"
        )

    val notifyIntent = Intent(applicationContext, ObjectPreviewActivity::class.java).apply {
      putExtra(
          ObjectPreviewActivity.OBJECT_TYPE,
          ObjectPreviewActivity.Companion.ObjectType.STEEPING.name
      )
      putExtra(ObjectPreviewActivity.OBJECT_ID, liquidSteepingUID)
    }

    // Using the uid hash as the request code keeps the intents of steepings with different hashes
    // from replacing each other.
    val notifyPendingIntent =
        PendingIntent.getActivity(
            applicationContext,
            steepingLiquid.uid.hashCode(),
            notifyIntent,
            0
        )

    val builder = NotificationCompat.Builder(applicationContext, "steeping_liquid_channel")
        .setSmallIcon(R.drawable.ic_liquid)
        .setContentTitle(applicationContext.getString(R.string.steeping_finished))
        .setContentText(
            applicationContext.resources.getString(
                R.string.notification_text_steeping_liquid_ready,
                liquid.name
            )
        )
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setContentIntent(notifyPendingIntent)

    val notification = builder.build()
    // Assigning flags replaces any set by the builder; auto-cancel dismisses the notification when
    // it is tapped.
    notification.flags = Notification.FLAG_AUTO_CANCEL

    with(NotificationManagerCompat.from(applicationContext)) {
      // The same uid hash is the notification id, so a repeat run for one steeping updates its
      // notification instead of adding another.
      notify(steepingLiquid.uid.hashCode(), notification)
    }
    LogUtils.d(tags.joinToString(","), "Notification should fire !")
    return Worker.Result.SUCCESS
  }
}
