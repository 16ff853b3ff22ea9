/*
 * Shows the end-time picker dialog when invoked within a CoroutineScope; the passed view is
 * ignored.
 */
package com.elradex.features.steeping

import android.app.TimePickerDialog
import android.view.View

import kotlinx.coroutines.CoroutineScope

class TimePickerEndShower(private val timePickerEnd: TimePickerDialog) {

  suspend operator fun CoroutineScope.invoke(v: View?) {
    timePickerEnd.show()
  }
}
