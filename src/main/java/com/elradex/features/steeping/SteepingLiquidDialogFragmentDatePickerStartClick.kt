/*
 * Builds a suspending click handler that shows the given start date picker and ignores the view.
 */
package com.elradex.features.steeping

import android.app.DatePickerDialog
import android.view.View
import kotlinx.coroutines.CoroutineScope

internal fun steepingLiquidDialogFragmentDatePickerStartClick(datePickerStart: DatePickerDialog): suspend CoroutineScope.(View?) -> Unit = { datePickerStart.show() }
