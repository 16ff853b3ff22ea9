/*
 * Hosts a two-tab bottom navigation bar and swaps the matching child fragment into
 * fragmentContainer. onViewCreated builds the tabs, routes each tab selection through setFragment,
 * and then selects either the saved tab or the first one. onSaveInstanceState stores the selected
 * tab index so that it can be restored later. A tab position is used directly as an index into
 * Page.values(), so the tab order must match the enum order.
 */
package com.elradex.fragments.coil

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.elradex.LogUtils
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.fragments.lobby.CoilLobby
import kotlinx.android.synthetic.main.fragment_coil_section.*

class CoilSectionFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance alive across configuration changes instead of recreating
        // it.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_coil_section, container, false)!!


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bottomNavigationView.let { outState.putInt(LAST_PAGE_KEY, it.currentItem) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item1 = AHBottomNavigationItem(R.string.calculator, R.drawable.ic_coil_menu_bottom_nav,
            R.color.colorDark)
        val item2 = AHBottomNavigationItem(R.string.recipes, R.drawable.ic_recipes, R.color.colorDark)

        // Add items
        bottomNavigationView.addItem(item1)
        bottomNavigationView.addItem(item2)

        bottomNavigationView.setDefaultBackgroundResource(R.color.colorDark)


        // Disable the translation inside the CoordinatorLayout
        bottomNavigationView.isBehaviorTranslationEnabled = false

        // Set colors
        bottomNavigationView.accentColor = R.color.colorAccent
        bottomNavigationView.inactiveColor = R.color.textColorWhite

        // Force to tint the drawable (useful for font with icon for example)
        bottomNavigationView.setForceTint(true)

        bottomNavigationView.isTranslucentNavigationEnabled = false
        bottomNavigationView.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW


        bottomNavigationView.setColored(true)


        // Maps a tab position to a Page by its index: 0 gives CALCULATOR and 1 gives RECIPES.
        // Returning true accepts the selection.
        bottomNavigationView.setOnTabSelectedListener { position, wasSelected ->
            LogUtils.d("setOnTabSelectedListener  position $position wasSelected: $wasSelected")
            setFragment(CoilSectionFragment.Page.values()[position])
            true
        }

        // Falls back to tab 0 when there is no saved state or the key is absent.
        bottomNavigationView.currentItem =
                if (savedInstanceState != null) savedInstanceState.getInt(LAST_PAGE_KEY, 0) else 0

    }


    // klass is instantiated with newInstance, so each class listed here needs a public no-argument
    // constructor.
    enum class Page(val klass: Class<*>, val titleRes: Int) {
        CALCULATOR(CoilFragment::class.java, R.string.calculator),
        RECIPES(CoilLobby::class.java, R.string.recipes)
    }


    // Calls the host's tryShowAd on every switch, so the host activity must be a MainActivity or
    // the cast throws. The tag is the enum name, so a child fragment already held by
    // childFragmentManager is reused rather than rebuilt. Every switch is pushed onto the back
    // stack.
    fun setFragment(page: Page) {
        (activity as MainActivity).tryShowAd()
        val name = page.name
        var fragment = childFragmentManager.findFragmentByTag(name)
        if (fragment == null) {
            fragment = page.klass.newInstance() as Fragment
            LogUtils.d(TAG, "Created new ${page.name} fragment")
        } else {
            LogUtils.d(TAG, "Restored ${page.name} fragment")
        }
        childFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, fragment, name)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        // Runs the replace immediately, so the next findFragmentByTag call already sees the
        // fragment under its tag.
        childFragmentManager.executePendingTransactions()
    }




    companion object {
        private const val TAG = "CoilSection"
        const val LAST_PAGE_KEY = "coilFragmentLastPage"
    }
}
