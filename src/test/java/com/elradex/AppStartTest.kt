/*
 * Starts the main activity under Robolectric and checks what a user first sees: the visible drawer
 * entries in their order, the coil screen in the container, and the matching title.
 */
package com.elradex

import android.os.Looper
import android.support.design.widget.NavigationView
import com.elradex.activity.MainActivity
import com.elradex.fragments.coil.CoilSectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun mainActivityStartsWithItsDrawerOnTheFirstScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the tasks posted to the main looper, so fragment transactions queued during setup
        // are done before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu
        // Hidden menu items are dropped and the order of the menu is kept, so the list below must
        // match the drawer exactly.
        val titles = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }
        assertEquals(listOf("Coil", "Liquid", "Converters", "Knowledge", "Batteries", "Battery life", "Cloud", "Online recipes", "Settings"), titles)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is CoilSectionFragment)
        assertEquals("Coil", activity.title.toString())
    }
}
