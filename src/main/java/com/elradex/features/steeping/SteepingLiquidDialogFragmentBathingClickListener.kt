/*
 * Click listener that shows the bathing duration picker dialog on every click, whichever view was
 * clicked.
 */
package com.elradex.features.steeping

import android.view.View
import mobi.upod.timedurationpicker.TimeDurationPickerDialog

internal class SteepingLiquidDialogFragmentBathingClickListener(private val bathingDurationPicker: TimeDurationPickerDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        bathingDurationPicker.show()
    }
}
