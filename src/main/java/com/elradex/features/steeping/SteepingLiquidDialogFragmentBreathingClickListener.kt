package com.elradex.features.steeping

import android.view.View
import mobi.upod.timedurationpicker.TimeDurationPickerDialog

/**
 * Click listener that shows the breathing duration picker dialog on every click, whichever view
 * was clicked.
 */
internal class SteepingLiquidDialogFragmentBreathingClickListener(private val breathingDurationPicker: TimeDurationPickerDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        breathingDurationPicker.show()
    }
}
