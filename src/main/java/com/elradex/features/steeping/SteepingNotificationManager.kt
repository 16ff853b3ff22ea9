/*
 * Schedules and cancels a one-time WorkManager job that runs SteepingNotificationWorker when a
 * steeping's end date arrives. The job is keyed by tags, so it can be replaced or removed.
 */
package com.elradex.features.steeping

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.elradex.models.Steeping

import java.util.Calendar
import java.util.concurrent.TimeUnit

class SteepingNotificationManager {


  fun scheduleNotification(steeping: Steeping) {
    WorkManager.getInstance()?.cancelAllWorkByTag(steeping.uid) // In case that there's already scheduled job
    val data = mapOf(
        SteepingNotificationWorker.STEEPING_LIQUID_ARG to steeping.uid,
        SteepingNotificationWorker.LIQUID_ARG to steeping.liquidUid
    )

    val dataBuilder = Data.Builder()
    dataBuilder.putAll(data)

    val endLong = steeping.endDate.time
    val currentDateLong = Calendar.getInstance().time.time
    // This is the delay in milliseconds from now until endDate; for example, an end one hour ahead
    // gives 3600000.
    val diff = endLong - currentDateLong

    val work = OneTimeWorkRequest.Builder(SteepingNotificationWorker::class.java)
        .setInitialDelay(diff, TimeUnit.MILLISECONDS)
        .setInputData(dataBuilder.build())
        .addTag("steeping")
        .addTag(steeping.uid)
        .addTag(steeping.liquidUid)
        .build()
    WorkManager.getInstance()?.enqueue(work)

  }

  fun remove(item: Steeping){
    WorkManager.getInstance()?.cancelAllWorkByTag(item.uid)
  }
}
