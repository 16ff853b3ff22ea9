/*
 * Keeps a Celsius field and a Fahrenheit field in step. Typing in either one converts the value
 * through CigMath and writes it into the other, formatted to two decimals. Before each change, a
 * watcher detaches the opposite field's watcher, and it reattaches that watcher afterwards. This
 * stops the programmatic setText from converting back again in an endless loop. setListeners
 * installs both watchers, the ad methods show or hide the banner views, and data binding inflates
 * the layout with this fragment as its variable.
 */
package com.elradex.fragments.converters

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.Pinkamena
import com.elradex.databinding.FragmentTemperatureConverterBinding
import com.elradex.utils.AdsService
import com.elradex.utils.CigMath
import com.elradex.utils.Utils
import kotlinx.android.synthetic.main.fragment_temperature_converter.*
import java.util.Locale

class ConverterTemperatureFragment : ConverterBaseFragment() {

    companion object {

        private const val TAG = "TemperatreConverter"
    }

    /**
     * Both watchers live in fields so each can remove and re-add the other by reference, since
     * removeTextChangedListener matches the same instance that was added.
     */
    private var celsiusTextWatcher: TextWatcher? = null
    private var fahrenheitTextWatcher: TextWatcher? = null

    private fun setTextWatchers() {

        celsiusTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                edit_text_fahrenheit.removeTextChangedListener(fahrenheitTextWatcher)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // count is the number of inserted characters, so a pure deletion returns early.
                // Clearing Celsius leaves the old Fahrenheit text in place.
                if (count <= 0)
                    return

                var fahrenheit = 0.0
                // Text that does not parse, such as "-" or an empty string, keeps the 0.0 default,
                // so the other field shows "0.00" rather than a converted value.
                try {
                    fahrenheit = CigMath.getFahrenheitFromCelsius(s.toString().toDouble())
                } catch (e: NumberFormatException) {
                    /*default 0*/
                }

                edit_text_fahrenheit.setText(String.format(Locale.ENGLISH, "%.2f", fahrenheit))
            }

            override fun afterTextChanged(s: Editable) {
                edit_text_fahrenheit.addTextChangedListener(fahrenheitTextWatcher)
            }
        }

        fahrenheitTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                edit_text_celsius.removeTextChangedListener(celsiusTextWatcher)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (count <= 0) {
                    return
                }

                var celcius = 0.0
                try {
                    val editTextFahrenheit = edit_text_fahrenheit
                    celcius = CigMath.getCelsiusFromFahrenheit(
                            editTextFahrenheit.text.toString().toDouble())
                } catch (e: NumberFormatException) {
                    /*default 0*/
                }

                val editTextCelsius: EditText = edit_text_celsius
                editTextCelsius.setText(String.format(Locale.ENGLISH, "%.2f", celcius))
            }

            override fun afterTextChanged(s: Editable) {
                edit_text_celsius.addTextChangedListener(celsiusTextWatcher)
            }
        }

        // Both watchers start attached, and the remove/add pairing in the before and after
        // callbacks restores this state after every edit.
        edit_text_celsius.addTextChangedListener(celsiusTextWatcher)
        edit_text_fahrenheit.addTextChangedListener(fahrenheitTextWatcher)

    }

    override fun hideAds() {
        converters_ad_view.visibility = View.GONE
        adView_converters_vape_block_bottom.visibility = View.GONE
    }

    override fun loadAds() {
        adView_converters_vape_block_bottom.visibility = View.GONE
        Utils.createAdRequest(activity!!)

        val adView = converters_ad_view
        Pinkamena.DianePie()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val binding = FragmentTemperatureConverterBinding.inflate(inflater, container, false)
        binding.fragment = this // needed to be able to call ads onClick method in Fragment
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    fun onVapeBlockAdClick() {
        AdsService.showVapeBlockAd(activity, firebaseAnalytics, "ConvertersBottom")
    }

    /**
     * Installs only the two conversion watchers, and it must run after the views exist, because
     * the watchers reach the fields through synthetic view properties.
     */
    override fun setListeners() {
        setTextWatchers()
    }
}
