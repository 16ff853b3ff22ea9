/*
 * Lets the user combine two mix components side by side and shows what the blend yields. A spinner
 * on each side picks which mix view (premix, base or liquid) fills that side's scroll container.
 * Each view reports edits through the shared callback, and each spinner change does the same, to
 * recalculate. The recalculation feeds both sides' liquids to VapeUtils.mix and writes amount,
 * ratio, strength and the per-item list into a bottom sheet. onViewCreated must build both side
 * views and the results adapter before spinner listeners are attached, since calculateResults
 * reads all three.
 */
package com.elradex.fragments.liquid

import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.CardView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ScrollView

import com.elradex.R
import com.elradex.adapters.flavors.OnMixCallbacks
import com.elradex.adapters.liquid.ResultsAdapter
import com.elradex.fragments.dialogs.MixerSettingsFragment
import com.elradex.utils.VapeUtils
import com.elradex.views.liquidmixer.BaseMixView
import com.elradex.views.liquidmixer.LiquidMixView
import com.elradex.views.liquidmixer.PreMixView

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_mixer.view.*

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class MixerLiquidFragment : Fragment() {
    private val TAG = "MixerLiquidFragment"
    private lateinit var adapter: ResultsAdapter
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<*>


    /**
     * Handed to every mix view it creates, so any edit inside either side recalculates the whole
     * result.
     */
    internal var listener: OnMixCallbacks = object : OnMixCallbacks {
        override fun onCalculate() {
            calculateResults()
        }
    }

    internal lateinit var leftMixView: BaseMixView
    internal lateinit var rightMixView: BaseMixView


    // it can load left or right side view
    private fun loadView(sideViewRoot: ViewGroup, type: Int): BaseMixView {
        // Both spinner positions are read, not just this side's, so the flavors header stays
        // visible while either side is a liquid.
        requireView().tvFlavors.visibility = if (requireView().spinnerLeft.selectedItemPosition == LIQUID || requireView().spinnerRight.selectedItemPosition == LIQUID) View.VISIBLE else View.GONE
        // Clears the previous view so the scroll container only ever holds one child.
        sideViewRoot.removeAllViews()
        // The spinner position is used directly as the type, so the companion constants must match
        // the spinner's item order; any other position throws.
        val mixView = when (type) {
            BASE -> BaseMixView(activity as AppCompatActivity, listener)
            PREMIX  -> PreMixView(activity as AppCompatActivity, listener)
            LIQUID  -> LiquidMixView(activity as AppCompatActivity, listener)
            else  -> throw IllegalStateException()
        }
        sideViewRoot.addView(mixView)
        return mixView

    }

    private fun setListeners() {
        requireView().spinnerLeft.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                this@MixerLiquidFragment.leftMixView = loadView(requireView().findViewById<ScrollView>(R.id.leftRoot), position)
                calculateResults()
            }
        }

        // Puts the right spinner on position 1 to agree with the BASE view loaded in
        // onViewCreated, without animation and before its listener is assigned.
        requireView().spinnerRight.setSelection(BASE, false)
        requireView().spinnerRight.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                rightMixView = loadView(requireView().findViewById<ScrollView>(R.id.rightRoot), position)
                calculateResults()
            }
        }
    }


    fun calculateResults() {
        // Needs both side views and the adapter already initialised, since they are lateinit.
        val result = VapeUtils.mix(requireActivity(), leftMixView.liquid, rightMixView.liquid)

        // A NaN amount is shown as 0.00 ml rather than as "NaN".
        requireView().tvResultAmount.text = String.format(Locale.ENGLISH, "%.2f ml", if (result.amount.isNaN()) 0.0 else result.amount)
        // The ratio is taken as the PG percentage and VG is its complement, e.g. a ratio of 30
        // prints "70VG/30PG ".
        requireView().tvResultRatio.text = String.format(Locale.ENGLISH, "%dVG/%dPG ", 100 - result.ratio, result.ratio)
        requireView().tvResultStrength.text = String.format(Locale.ENGLISH, "%.1f mg/ml", result.strength)

        // The column titles above the list are hidden whenever the mix produced no entries.
        if (result.resultList.size > 0) {
            requireView().containerResultsTitles.visibility = View.VISIBLE
        } else {
            requireView().containerResultsTitles.visibility = View.GONE
        }
        adapter.replace(result.resultList)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, including its views' references, across configuration
        // changes while the view hierarchy is rebuilt.
        retainInstance = true

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_mixer, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Returns true only for the settings action; everything else returns false so other
            // handlers can take it.
            R.id.action_settings -> MixerSettingsFragment().show(fragmentManager, "settings")
            else                 -> return false
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.fragment_mixer, container, false)
        setHasOptionsMenu(false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Left starts as premix and right as base; both must exist before any recalculation runs.
        leftMixView = loadView(requireView().findViewById<ScrollView>(R.id.leftRoot), PREMIX)

        rightMixView = loadView(requireView().findViewById<ScrollView>(R.id.rightRoot), BASE)


        mBottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<CardView>(R.id.bottomSheet))
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        mBottomSheetBehavior.isHideable = false
        // Converts 100dp to pixels for the collapsed height, e.g. 200 px at a density of 2.0.
        mBottomSheetBehavior.peekHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, resources.displayMetrics).toInt()


        // Starts empty; calculateResults fills it through replace.
        adapter = ResultsAdapter(requireActivity(), ArrayList(), true)
        requireView().recyclerViewResults.adapter = adapter


        KeyboardVisibilityEvent.setEventListener(activity, KeyboardVisibilityEventListener { isOpen ->
            if (isOpen) {
                // The behaviour only accepts STATE_HIDDEN while hideable, so the flag is raised
                // first and lowered again once the keyboard closes.
                mBottomSheetBehavior.isHideable = true
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            } else {
                mBottomSheetBehavior.isHideable = false
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        // Attached last, after the adapter exists, because selection events call calculateResults.
        setListeners()
    }

    companion object {
        /**
         * Spinner positions: 0 is premix, 1 base, 2 liquid.
         */
        private val BASE = 1
        private val LIQUID = 2
        private val PREMIX = 0
    }

}
