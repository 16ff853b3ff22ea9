// Accessors that the Kotlin Android Extensions plugin would generate for layout fragment_power_dialog.
package kotlinx.android.synthetic.main.fragment_power_dialog

import android.support.v4.app.Fragment
import android.widget.EditText
import com.elradex.R

/**
 * These are plain EditText fields, not TextInputEditText, and each read throws a
 * NullPointerException while the fragment has no view.
 */
val Fragment.etVoltage: EditText
    get() = view!!.findViewById(R.id.etVoltage)

val Fragment.etResistance: EditText
    get() = view!!.findViewById(R.id.etResistance)

val Fragment.etCurrent: EditText
    get() = view!!.findViewById(R.id.etCurrent)
