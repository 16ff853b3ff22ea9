/*
 * Holds the inputs of a steeping form as LiveData and turns them into a stored Steeping record.
 * The init block seeds the dates and durations; the period-day fields start empty. create() reads
 * all the fields, force-unwraps liquid, both dates and any enabled bathing or breathing values, so
 * callers must set those first. It then saves the record through the DAO and posts two refresh
 * events.
 */
package com.elradex.features.steeping

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.elradex.database.SteepingDao
import com.elradex.events.EventRefreshRecipes
import com.elradex.events.EventRefreshSteeping
import com.elradex.models.Author
import com.elradex.models.Liquid
import com.elradex.models.Steeping

import java.util.Calendar
import java.util.UUID

import org.greenrobot.eventbus.EventBus

class SteepingViewModel(val steepingDao: SteepingDao) : ViewModel() {

    val uid = MutableLiveData<String>()
    val liquid = MutableLiveData<Liquid>()
    val batch = MutableLiveData<Double>()
    val startCalendar = MutableLiveData<Calendar>()
    val endCalendar = MutableLiveData<Calendar>()
    val breathingDurationMinutes = MutableLiveData<Int>()
    val bathingDurationMinutes = MutableLiveData<Int>()
    val breathingPeriodDays = MutableLiveData<Int>()
    val bathingPeriodDays = MutableLiveData<Int>()


    init {
        startCalendar.value = Calendar.getInstance()
        // The end date defaults to two weeks after now: a start of day 1 gives an end of day 15.
        endCalendar.value = Calendar.getInstance().apply { add(Calendar.WEEK_OF_YEAR, 2) }
        breathingDurationMinutes.value = 120
        bathingDurationMinutes.value = 30
    }

    fun create(
        batch: Double,
        note: String,
        notify: Boolean,
        breathing: Boolean,
        bathing: Boolean
    ) {
        val steeping = Steeping(
            uid = uid.value ?: UUID.randomUUID().toString(),
            note = note,
            liquidUid = liquid.value!!.uid,
            batch = batch,
            notify = notify,
            startDate = startCalendar.value!!.time,
            endDate = endCalendar.value!!.time,
            bathingDurationMinutes = if (bathing) bathingDurationMinutes.value!! else 0,
            bathingPeriodDays = if (bathing) bathingPeriodDays.value!! else 0,
            breathingDurationMinutes = if (breathing) breathingDurationMinutes.value!! else 0,
            breathingPeriodDays = if (breathing) breathingPeriodDays.value!! else 0,
            author = Author.LOCAL,
            lastTimeModified = 0
        )
        // Saving happens before the events are posted, so listeners that reload can already read
        // the new record.
        steepingDao.putObject(steeping)
        EventBus.getDefault().post(EventRefreshSteeping())
        EventBus.getDefault().post(EventRefreshRecipes())
    }

}
