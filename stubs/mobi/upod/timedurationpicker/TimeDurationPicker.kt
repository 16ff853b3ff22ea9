// Stand-in for TimeDurationPicker's picker view (the library is not served): hour and minute
// number fields whose duration is in milliseconds.
package mobi.upod.timedurationpicker

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

class TimeDurationPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val hours = numberField(context)
    private val minutes = numberField(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(hours)
        addView(label(context, "h"))
        addView(minutes)
        addView(label(context, "min"))
    }

    /** Hours and minutes as milliseconds; setting it fills both fields. */
    var duration: Long
        get() = ((number(hours) * 60 + number(minutes)) * 60 * 1000)
        set(value) {
            // The library can show seconds; here they are dropped, so 90500 ms sets 0 h and 1 min
            // and reads back as 60000.
            val totalMinutes = value / 60_000
            hours.setText((totalMinutes / 60).toString())
            minutes.setText((totalMinutes % 60).toString())
        }

    private fun number(field: EditText): Long = field.text.toString().toLongOrNull() ?: 0L

    private fun numberField(context: Context) = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        setEms(3)
        gravity = Gravity.END
    }

    private fun label(context: Context, text: String) = TextView(context).apply {
        this.text = text
        setPadding(8, 0, 24, 0)
    }
}
