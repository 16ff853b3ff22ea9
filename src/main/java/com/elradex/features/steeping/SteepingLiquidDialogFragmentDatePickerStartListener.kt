/*
 * Date-set listener that copies the picked year, month and day into the Calendar held by the
 * LiveData and keeps its time of day.
 */
package com.elradex.features.steeping

import android.app.DatePickerDialog
import android.arch.lifecycle.MutableLiveData
import android.widget.DatePicker
import java.util.Calendar

internal class SteepingLiquidDialogFragmentDatePickerStartListener(private val liveDataCalendar: MutableLiveData<Calendar>) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Works on a clone, so the stored Calendar is not changed in place and observers get a new
        // object. The !! throws if the LiveData is still empty.
        val updateTime = liveDataCalendar.value!!.clone() as Calendar
        updateTime.set(Calendar.YEAR, year)
        // DatePicker gives a zero-based month, the same as Calendar.MONTH, so it goes in
        // unchanged.
        updateTime.set(Calendar.MONTH, month)
        updateTime.set(Calendar.DATE, dayOfMonth)
        liveDataCalendar.value = updateTime
    }
}
