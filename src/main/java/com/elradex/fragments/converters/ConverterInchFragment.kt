/*
 * Converts a fraction or a decimal inch value into millimetres, and calculates only when an input
 * field loses focus. Each calculation reads the field text. If parsing fails it shows the
 * NumberFormatException message and stops. Results are formatted to three decimals with an English
 * locale, so the decimal separator is a dot.
 */
package com.elradex.fragments.converters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.Pinkamena
import com.elradex.databinding.FragmentInchConverterBinding
import com.elradex.showMessage
import com.elradex.utils.AdsService
import com.elradex.utils.Utils

import kotlinx.android.synthetic.main.fragment_inch_converter.*

import java.util.Locale

class ConverterInchFragment : ConverterBaseFragment() {
    
    /**
     * Needs both numerator and denominator text; for 1 and 8 it writes 0.125 inches and 0.125 /
     * 0.03937 ≈ 3.175 millimetres. A zero denominator gives Infinity or NaN in double division
     * rather than an exception.
     */
    fun calculateOnFraction(hasFocus: Boolean) {
        if (!hasFocus) {
            if (edit_text_nominator.text.toString().isNotEmpty() && edit_text_denominator.text.toString().isNotEmpty()) {
                val mianownik: Int
                val licznik: Int
                try {
                    licznik = edit_text_nominator.text.toString().toInt()
                    mianownik = edit_text_denominator.text.toString().toInt()
                } catch (e: NumberFormatException) {
                    showMessage(e.message.toString())
                    return
                }

                val wynik = licznik.toDouble() / mianownik.toDouble()
                edit_text_inch.setText(String.format(Locale.ENGLISH, "%.3f", wynik))
                // The exact quotient, not the rounded inch text, is converted to millimetres.
                edit_text_millimeter.setText(String.format(Locale.ENGLISH, "%.3f", wynik / 0.03937))
            }
        }
    }

    /**
     * Only the millimetre field is updated; the inch text itself is not reformatted.
     */
    fun calculateOnInch(hasFocus: Boolean) {

        if (!hasFocus) {
            if (edit_text_inch.text.toString().isNotEmpty()) {
                val cal: Double
                try {
                    cal = edit_text_inch.text.toString().toDouble()
                } catch (e: NumberFormatException) {
                    showMessage(e.message.toString())
                    return
                }

                // For the default 0.125 this gives about 3.17501, shown as 3.175.
                val valueMillimeter = cal / 0.03937
                edit_text_millimeter.setText(String.format(Locale.ENGLISH, "%.3f", valueMillimeter))
            }
        }
    }

    companion object {

        private const val TAG = "InchConverter"
    }

    override fun hideAds() {
        converters_ad_view.visibility = View.GONE
        adView_converters_vape_block_bottom.visibility = View.GONE
    }

    /**
     * Only the image banner is hidden here; activity!! throws when the fragment has no activity.
     */
    override fun loadAds() {
        adView_converters_vape_block_bottom.visibility = View.GONE
        val adRequest = Utils.createAdRequest(activity!!)
        val mAdView = converters_ad_view
        Pinkamena.DianePie()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding = FragmentInchConverterBinding.inflate(inflater, container, false).apply { fragment = this@ConverterInchFragment }

        setHasOptionsMenu(true)
        return dataBinding.root

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    fun onVapeBlockAdClick() = AdsService.showVapeBlockAd(activity, firebaseAnalytics, "ConvertersBottom")
    

    /**
     * The base implementation runs setupVariant and setListeners first. setText does not change
     * focus, so the millimetre field is not computed from this value until the inch field loses
     * focus.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edit_text_inch.setText("0.125")
    }

    /**
     * Both fraction fields share one handler, so leaving either one recalculates once both are
     * filled.
     */
    override fun setListeners() {
        edit_text_nominator.setOnFocusChangeListener { view, b -> calculateOnFraction(b) }
        edit_text_denominator.setOnFocusChangeListener { view, b -> calculateOnFraction(b) }
        edit_text_inch.setOnFocusChangeListener { view, b -> calculateOnInch(b) }
    }


}
