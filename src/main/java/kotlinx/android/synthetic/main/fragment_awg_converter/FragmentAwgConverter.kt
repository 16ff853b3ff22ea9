// Accessors that the Kotlin Android Extensions plugin would generate for layout fragment_awg_converter.
package kotlinx.android.synthetic.main.fragment_awg_converter

import android.support.design.widget.TextInputEditText
import android.support.v4.app.Fragment
import android.widget.EditText
import android.widget.ImageView
import com.elradex.R
import com.google.android.gms.ads.AdView

/**
 * Each accessor looks its view up again on every read. Through view!!, it throws a
 * NullPointerException while the fragment has no view.
 */
val Fragment.etAwg: TextInputEditText
    get() = view!!.findViewById(R.id.etAwg)

val Fragment.etMm: EditText
    get() = view!!.findViewById(R.id.etMm)

/**
 * The same two accessor names exist for fragment_inch_converter with the same ids, so either
 * import finds the same view.
 */
val Fragment.converters_ad_view: AdView
    get() = view!!.findViewById(R.id.converters_ad_view)

val Fragment.adView_converters_vape_block_bottom: ImageView
    get() = view!!.findViewById(R.id.adView_converters_vape_block_bottom)
