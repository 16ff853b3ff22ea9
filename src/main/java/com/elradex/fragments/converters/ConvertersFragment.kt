/*
 * Hosts the converter screens in a tabbed pager. Once the view exists, a FragmentPagerAdapter
 * built on the child fragment manager is attached to viewPager. tabLayout then takes its tab
 * titles from that adapter. The adapter has three fixed pages: AWG, inch and temperature.
 */
package com.elradex.fragments.converters

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elradex.R
import com.elradex.databinding.FragmentConvertersBinding
import com.elradex.fragments.BaseFragment
import kotlinx.android.synthetic.main.fragment_converters.*

class ConvertersFragment : BaseFragment() {

    companion object {
        private const val TAG = "ConvertersSection"
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val binding = FragmentConvertersBinding.inflate(inflater, container, false)
        binding.fragment = this
        setHasOptionsMenu(false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // childFragmentManager nests the page fragments under this fragment, so they follow its
        // lifecycle.
        val sectionPagerAdapter = SectionsPagerAdapter(childFragmentManager)
        viewPager.adapter = sectionPagerAdapter
        // The limit counts pages on each side of the current one, so with three pages every page
        // stays alive and entered values survive tab switches.
        viewPager.offscreenPageLimit = 3 //3fragments* so no destroy
        tabLayout.setupWithViewPager(viewPager)
    }


    inner class SectionsPagerAdapter constructor(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return 3
        }

        /**
         * Position 0 has a literal title, and the others come from string resources. Any other
         * position gets no title.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            when (position) {
                0 -> return "AWG"
                1 -> return getString(R.string.hint_inch)
                2 -> return getString(R.string.hint_temperature_conversion_tab_title)
            }
            return null
        }

        /**
         * FragmentPagerAdapter calls this only when it has no cached fragment for the position.
         * Positions outside 0 to 2 fall back to the inch page.
         */
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return ConverterAwgFragment()
                1 -> return ConverterInchFragment()
                2 -> return ConverterTemperatureFragment()
            }
            return ConverterInchFragment()
        }
    }
}
