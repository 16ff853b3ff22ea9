// Accessors that the Kotlin Android Extensions plugin would generate for layout fragment_wires_lobby.
package kotlinx.android.synthetic.main.fragment_wires_lobby

import android.support.design.widget.TextInputEditText
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.elradex.R

/**
 * recyclerView is the layout's generic id. It is looked up only inside this fragment's view, so it
 * cannot return another screen's list.
 */
val Fragment.recyclerView: RecyclerView
    get() = view!!.findViewById(R.id.recyclerView)

val Fragment.etWireName: TextInputEditText
    get() = view!!.findViewById(R.id.etWireName)

/**
 * Resistance per meter, resistance per foot, diameter and AWG are four separate TextInputEditText
 * fields. Each one is found again on every read rather than cached.
 */
val Fragment.etWireResistancePerMeter: TextInputEditText
    get() = view!!.findViewById(R.id.etWireResistancePerMeter)

val Fragment.etWireResistancePerFoot: TextInputEditText
    get() = view!!.findViewById(R.id.etWireResistancePerFoot)

val Fragment.etWireDiameter: TextInputEditText
    get() = view!!.findViewById(R.id.etWireDiameter)

val Fragment.etWireAwg: TextInputEditText
    get() = view!!.findViewById(R.id.etWireAwg)
