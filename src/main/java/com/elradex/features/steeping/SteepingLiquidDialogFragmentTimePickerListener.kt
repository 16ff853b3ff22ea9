/*
 * Time-set listener that copies the picked hour and minute into the LiveData's Calendar and leaves
 * its date and seconds as they were.
 */
package com.elradex.features.steeping

import android.app.TimePickerDialog
import android.arch.lifecycle.MutableLiveData
import android.widget.TimePicker
import java.util.Calendar

internal class SteepingLiquidDialogFragmentTimePickerListener(private val liveDataCalendar: MutableLiveData<Calendar>) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Clones first, so observers get a new Calendar. Throws if the LiveData is still empty.
        val updateTime = liveDataCalendar.value!!.clone() as Calendar
        // hourOfDay is 0–23 even when the picker shows 12-hour time, so it matches HOUR_OF_DAY.
        updateTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
        updateTime.set(Calendar.MINUTE, minute)
        liveDataCalendar.value = updateTime
    }
}
