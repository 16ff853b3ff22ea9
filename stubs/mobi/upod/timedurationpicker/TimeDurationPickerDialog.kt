// Stand-in for TimeDurationPicker's dialog (the library is not served): a plain dialog around the
// hour/minute picker that reports the chosen duration in milliseconds.
package mobi.upod.timedurationpicker

import android.app.AlertDialog
import android.content.Context

/** [timeUnits] is accepted for the callers' sake: this picker always shows hours and minutes. */
class TimeDurationPickerDialog(context: Context?, private val listener: OnDurationSetListener?, duration: Long,
                               @Suppress("UNUSED_PARAMETER") timeUnits: Int) : AlertDialog(context!!) {

    interface OnDurationSetListener {
        fun onDurationSet(view: TimeDurationPicker, duration: Long)
    }

    private val picker = TimeDurationPicker(getContext())

    init {
        picker.duration = duration
        setView(picker)
        setButton(BUTTON_POSITIVE, getContext().getString(android.R.string.ok)) { _, _ ->
            listener?.onDurationSet(picker, picker.duration)
        }
        setButton(BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel)) { _, _ -> }
    }
}
