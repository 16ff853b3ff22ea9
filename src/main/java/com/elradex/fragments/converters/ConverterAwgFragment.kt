/*
 * Converts between wire gauge and millimetre values in two linked text fields, and hides or shows
 * ad views depending on the app variant. The base class calls setupVariant and then setListeners
 * once the view exists. setListeners builds two text watchers that each rewrite the other field
 * through CigMath.
 */
package com.elradex.fragments.converters

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.Pinkamena
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.elradex.hide
import com.elradex.R
import com.elradex.databinding.FragmentAwgConverterBinding
import com.elradex.utils.AdsService
import com.elradex.utils.CigMath
import com.elradex.utils.Utils

import kotlinx.android.synthetic.main.fragment_awg_converter.*

class ConverterAwgFragment : ConverterBaseFragment() {

    private lateinit var mmTextWatcher: TextWatcher
    private lateinit var awgTextWatcher: TextWatcher
    private var mFirebaseAnalytics: FirebaseAnalytics? = null


    companion object {

        private const val TAG = "ConverterAwgFragment"


    }


    // Hides both the banner ad view and the image banner; the base class calls this when
    // Utils.isFreeVersion() returns false.
    override fun hideAds() {
        val mAdView: AdView = converters_ad_view
        mAdView.hide()
        val bannerVapeBlockAd: ImageView = adView_converters_vape_block_bottom
        bannerVapeBlockAd.hide()
    }

    // The image banner is hidden here as well; activity!! throws if the fragment is not attached
    // to an activity.
    override fun loadAds() {
        val bannerVapeBlockAd: ImageView = adView_converters_vape_block_bottom
        bannerVapeBlockAd.hide()
        val adRequest = Utils.createAdRequest(activity!!)
        val mAdView: AdView = converters_ad_view
        Pinkamena.DianePie()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding the fragment variable lets the layout's expressions call public methods on this
        // fragment.
        val dataBinding = FragmentAwgConverterBinding.inflate(inflater, container, false).apply {
            fragment = this@ConverterAwgFragment
        }
        // Without this call the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
        return dataBinding.root

    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.menu_main, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    // Returning false marks every menu item as not handled here, so the selection is passed on to
    // other handlers.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return false
    }

    override fun setListeners() {
        setTextWatchers()
    }

    private fun setTextWatchers() {

        // Each watcher detaches the other field's watcher while it updates that field, so the two don't trigger each other
        awgTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                etMm.addTextChangedListener(mmTextWatcher)
            }

            // Runs before the change, so the millimetre watcher is already detached when
            // onTextChanged writes to etMm, and afterTextChanged reattaches it.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                etMm.removeTextChangedListener(mmTextWatcher)
            }

            // count is the number of characters inserted; a pure deletion has count 0 and leaves
            // the millimetre field unchanged.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (count > 0)
                    etMm.setText(CigMath.getMmBasedOn(s.toString()))
            }

        }


        mmTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                etAwg.addTextChangedListener(awgTextWatcher)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                etAwg.removeTextChangedListener(awgTextWatcher)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (count > 0)
                    etAwg.setText(CigMath.getAwgBasedOn(s.toString()))
            }

        }
        // Both watchers are attached only after both lateinit fields are assigned, so no callback
        // reads an unassigned field.
        etAwg.addTextChangedListener(awgTextWatcher)
        etMm.addTextChangedListener(mmTextWatcher)
    }

    fun onVapeBlockAdClick() {
        AdsService.showVapeBlockAd(activity, mFirebaseAnalytics, "ConvertersBottom")
    }

}
