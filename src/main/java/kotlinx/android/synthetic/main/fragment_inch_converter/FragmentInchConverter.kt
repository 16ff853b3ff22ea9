// Accessors that the Kotlin Android Extensions plugin would generate for layout fragment_inch_converter.
package kotlinx.android.synthetic.main.fragment_inch_converter

import android.support.v4.app.Fragment
import android.widget.EditText
import android.widget.ImageView
import com.elradex.R
import com.google.android.gms.ads.AdView

/**
 * Like the other layouts, each read runs a fresh findViewById and throws through view!! when the
 * fragment has no view.
 */
val Fragment.edit_text_nominator: EditText
    get() = view!!.findViewById(R.id.edit_text_nominator)

val Fragment.edit_text_denominator: EditText
    get() = view!!.findViewById(R.id.edit_text_denominator)

val Fragment.edit_text_inch: EditText
    get() = view!!.findViewById(R.id.edit_text_inch)

val Fragment.edit_text_millimeter: EditText
    get() = view!!.findViewById(R.id.edit_text_millimeter)

/**
 * These two names are also declared for fragment_awg_converter with the same R.id values, so the
 * import picks the accessor but not which view is found.
 */
val Fragment.converters_ad_view: AdView
    get() = view!!.findViewById(R.id.converters_ad_view)

val Fragment.adView_converters_vape_block_bottom: ImageView
    get() = view!!.findViewById(R.id.adView_converters_vape_block_bottom)
