/*
 * Hosts a five-tab bottom navigation bar and shows one child fragment per tab in
 * fragmentContainer, with a floating action button (fab) beside it. When a tab is selected, its
 * position picks a Page. Pages marked pro-only are blocked on the free version. Otherwise the
 * page's fragment is shown and the fab is animated in or out. Fab clicks go to whichever child
 * fragment is current, if it implements FabListener. The selected tab index is saved in the
 * instance state and restored when the view is recreated, defaulting to 1.
 */
package com.elradex.fragments.liquid

import android.animation.Animator
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.animation.LinearOutSlowInInterpolator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.elradex.LogUtils
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.fragments.lobby.FlavorLobby
import com.elradex.fragments.lobby.LiquidLobby
import com.elradex.fragments.lobby.SteepingLobby
import com.elradex.utils.Utils
import kotlinx.android.synthetic.main.fragment_liquid_section.*

class LiquidSectionFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_liquid_section, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the tab position under the same key that onViewCreated reads back.
        outState.putInt(LAST_PAGE_KEY, bottomNavigationView.currentItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(bottomNavigationView) {
            // Item order must match Page declaration order, because the tab listener indexes
            // Page.values() by position.
            addItems(
                    listOf(
                            AHBottomNavigationItem(R.string.liquid_section_mixer_tab_title, R.drawable.ic_mixer, R.color.colorDark),
                            AHBottomNavigationItem(R.string.liquid_section_blender_tab_title, R.drawable.ic_liquid_bottom_nav, R.color.colorDark),
                            AHBottomNavigationItem(R.string.recipes, R.drawable.ic_recipes, R.color.colorDark),
                            AHBottomNavigationItem(R.string.liquid_flavors_title, R.drawable.ic_flavors_white, R.color.colorDark),
                            AHBottomNavigationItem(R.string.steeping, R.drawable.steeping_menu_icon, R.color.colorDark)
                    )
            )
            setDefaultBackgroundResource(R.color.colorDark)
            isBehaviorTranslationEnabled = false
            accentColor = R.color.colorAccent
            inactiveColor = R.color.textColorWhite
            isForceTint = true
            isTranslucentNavigationEnabled = false
            titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
            isColored = true
            // Reselecting the current tab (wasSelected) does nothing and returns true. Returning
            // false refuses the selection, so the bar stays on the previous tab.
            setOnTabSelectedListener { position, wasSelected ->
                if (!wasSelected) {
                    // Position maps to a Page by declaration order. For example, position 4 gives
                    // STEEPING, which requires pro.
                    val newPage = Page.values()[position]
                    if (newPage.proRequired && Utils.isFreeVersion()) {
                        Utils.showProVersionFeature(view)
                        return@setOnTabSelectedListener false
                    } else {
                        setFragment(newPage)
                        animateFab(position)
                    }
                }
                true
            }
        }

        // Defaults to the blender tab
        bottomNavigationView.currentItem = savedInstanceState?.getInt(LAST_PAGE_KEY, 1) ?: 1

        fab.setOnClickListener {
            // Finds the child by the page name that setFragment uses as its tag. The safe cast
            // means clicks are ignored when no child is found or it is not a FabListener.
            val fragment = childFragmentManager.findFragmentByTag(Page.values()[bottomNavigationView.currentItem].name)
            (fragment as? FabListener)?.onFabClicked(it)
        }
    }


    private fun animateFab(position: Int) {
        // Only FLAVORS (index 3) and STEEPING (index 4) show the fab. Any other position hides it,
        // but only if it is currently visible.
        if (Page.FLAVORS.index == position ||
                Page.STEEPING.index == position) {
            bottomNavigationView.setNotification("", 1)
            fab.visibility = View.VISIBLE
            // Starting from zero alpha and zero scale lets the overshoot animation grow the fab to
            // full size over 300 ms.
            fab.alpha = 0f
            fab.scaleX = 0f
            fab.scaleY = 0f
            fab.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300)
                    .setInterpolator(OvershootInterpolator())
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The synthetic fab reference can be null once the view is destroyed,
                            // so the callback checks it before use.
                            if (fab != null) {
                                // The view's animator is shared, so this resets the interpolator
                                // and drops this listener before later fab animations.
                                fab.animate().setInterpolator(LinearOutSlowInInterpolator()).setListener(null).start()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    }).start()

        } else {
            if (fab.visibility == View.VISIBLE) {
                fab.animate()
                        .alpha(0f)
                        .scaleX(0f)
                        .scaleY(0f)
                        .setDuration(300)
                        .setInterpolator(LinearOutSlowInInterpolator())
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {

                            }

                            override fun onAnimationEnd(animation: Animator) {
                                if (fab != null) {
                                    // Hiding uses GONE only after the shrink finishes, so the fab
                                    // stays visible while it animates out.
                                    fab.visibility = View.GONE
                                }
                            }

                            // A cancelled hide still ends with the fab gone rather than left
                            // partly scaled.
                            override fun onAnimationCancel(animation: Animator) {
                                if (fab != null) {
                                    fab.visibility = View.GONE
                                }
                            }

                            override fun onAnimationStart(animation: Animator) {
                            }
                        }).start()
            }
        }
    }

    // index mirrors declaration order. klass is instantiated reflectively. proRequired defaults to
    // false, so STEEPING is the only gated page.
    enum class Page(val index: Int, val klass: Class<*>, val proRequired: Boolean = false) {
        MIXER(0, MixerLiquidFragment::class.java),
        BLENDER(1, LiquidFragment::class.java),
        LIQUIDS(2, LiquidLobby::class.java),
        FLAVORS(3, FlavorLobby::class.java),
        STEEPING(4, SteepingLobby::class.java, true),
    }

    // Reuses a child already registered under the page name, or else creates one. The replace is
    // committed allowing state loss and then executed immediately, so a fab click right afterwards
    // finds the fragment by its tag.
    fun setFragment(page: Page) {
        // Requires the host to be MainActivity; otherwise the cast throws.
        val mainActivity = activity as MainActivity
        mainActivity.tryShowAd()
        val pageName = page.name
        var fragment = childFragmentManager.findFragmentByTag(pageName)
        if (fragment == null) {
            // newInstance needs the page class to have an accessible no-argument constructor.
            fragment = page.klass.newInstance() as Fragment
            LogUtils.d(TAG, "Created new ${page.name} fragment")
        } else {
            LogUtils.d(TAG, "Restored ${page.name} fragment")
        }

        if (fragment is FlavorLobby) {
            // FlavorLobby gets the fab reference on every show, whether the fragment was newly
            // created or reused.
            fragment.fab = fab
        }

        childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment, pageName)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        childFragmentManager.executePendingTransactions()
    }

    companion object {
        private const val TAG = "Liquids"
        /**
         * The Bundle key shared by onSaveInstanceState and onViewCreated.
         */
        private const val LAST_PAGE_KEY = "liquidFragmentLastPage"

    }

}
