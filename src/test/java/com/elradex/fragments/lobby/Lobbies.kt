/*
 * Helpers for the lobby screen tests of the Liquid section. They open MainActivity on a chosen
 * page, resolve beans from the Koin context, read a view's text from every list row and fetch the
 * newest AlertDialog. idle() advances the main looper by a duration rather than just draining it,
 * so work delayed by up to 100 ms runs as well.
 */
package com.elradex.fragments.lobby

import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.fragments.liquid.LiquidSectionFragment.Page
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// Test helpers for the lobby screens of the drawer's Liquid section.

fun idle(duration: Duration = Duration.ofMillis(100)) = shadowOf(Looper.getMainLooper()).idleFor(duration)

/**
 * The reified type parameter lets Koin's standalone context resolve the bean by class.
 */
inline fun <reified T : Any> bean(): T = StandAloneContext.koinContext.get()

/** Opens the drawer's Liquid section on [page], through its bottom navigation. */
fun open(page: Page): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.openScreen(R.id.nav_liquid)
    idle()
    // The page's index is its position in the bottom navigation.
    activity.findViewById<AHBottomNavigation>(R.id.bottomNavigationView).currentItem = page.index
    idle()
    return activity
}

/** The page on screen in the Liquid section. */
fun MainActivity.page(page: Page): Fragment =
        supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.findFragmentByTag(page.name)!!

/** The text of view [id] in each row, top to bottom. */
fun RecyclerView.texts(id: Int): List<String> {
    idle()
    // Every adapter position must have a bound view holder, or the !! fails. idle() runs first so
    // that pending layout is done.
    return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString() }
}

/**
 * The cast expects the support library's AlertDialog.
 */
fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog
