// Accessors that the Kotlin Android Extensions plugin would generate for layout fragment_temperature_converter.
package kotlinx.android.synthetic.main.fragment_temperature_converter

import android.support.v4.app.Fragment
import android.widget.EditText
import android.widget.ImageView
import com.elradex.R
import com.google.android.gms.ads.AdView

/**
 * The Celsius and Fahrenheit field names keep the layout's snake_case ids exactly as written.
 */
val Fragment.edit_text_celsius: EditText
    get() = view!!.findViewById(R.id.edit_text_celsius)

val Fragment.edit_text_fahrenheit: EditText
    get() = view!!.findViewById(R.id.edit_text_fahrenheit)

/**
 * converters_ad_view is an AdView from Google Mobile Ads. The vape block accessor below is a plain
 * ImageView despite its adView prefix.
 */
val Fragment.converters_ad_view: AdView
    get() = view!!.findViewById(R.id.converters_ad_view)

val Fragment.adView_converters_vape_block_bottom: ImageView
    get() = view!!.findViewById(R.id.adView_converters_vape_block_bottom)
