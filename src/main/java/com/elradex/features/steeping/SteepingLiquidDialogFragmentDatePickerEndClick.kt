/*
 * Builds a suspending click handler that shows the given end date picker and ignores the view.
 */
package com.elradex.features.steeping

import android.app.DatePickerDialog
import android.view.View
import kotlinx.coroutines.CoroutineScope

internal fun steepingLiquidDialogFragmentDatePickerEndClick(datePickerEnd: DatePickerDialog): suspend CoroutineScope.(View?) -> Unit = { datePickerEnd.show() }
