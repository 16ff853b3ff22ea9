/*
 * Keeps scheduled notifications in line with the stored steepings. Each save schedules or cancels
 * a steeping's notification according to its notify flag, and each removal cancels the
 * notification before the entry is deleted.
 */
package com.elradex.database

import android.content.SharedPreferences

import com.google.gson.Gson
import com.elradex.features.steeping.SteepingNotificationManager
import com.elradex.models.Steeping

class SteepingDaoImpl(gson: Gson, sharedPreferences: SharedPreferences, private val notificationService: SteepingNotificationManager)
    : ObjectsDaoImpl<Steeping>(Steeping::class.java, gson, sharedPreferences), SteepingDao {

    /**
     * Each match is saved through putObject, so a changed steeping also gets its notification
     * refreshed, a new modification time and the author rule.
     */
    override fun notifyLiquidChangedId(oldUid: String, newUid: String) {
        allObjectsList.forEach {
            when (it.liquidUid) {
                oldUid -> {
                    it.liquidUid = newUid
                    putObject(it)
                }
            }
        }
    }

    override fun putObject(newObject: Steeping): Steeping {
        if (newObject.notify) {
            notificationService.scheduleNotification(newObject)
        } else {
            notificationService.remove(newObject)
        }
        return super.putObject(newObject)
    }

    override fun removeObject(objectToRemove: Steeping): Boolean {
        notificationService.remove(objectToRemove)
        return super.removeObject(objectToRemove)
    }
}
