/*
 * Builds a suspending click handler that shows the given start time picker and ignores the view.
 */
package com.elradex.features.steeping

import android.app.TimePickerDialog
import android.view.View
import kotlinx.coroutines.CoroutineScope

internal fun steepingLiquidDialogFragmentTimePickerStartClick(timePickerStart: TimePickerDialog): suspend CoroutineScope.(View?) -> Unit = { timePickerStart.show() }
