/*
 * Checks the knowledge screen's view pager. The first two pages list titles from string arrays,
 * with rows that expand on click and can share their text. The third page lists material names.
 * page() selects a tab and idles so the pager creates its fragment. It then finds that fragment in
 * the knowledge fragment's child manager by the tag FragmentPagerAdapter assigns.
 */
package com.elradex.fragments

import android.content.Intent
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.elradex.R
import com.elradex.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KnowledgeTest {
    private lateinit var activity: MainActivity

    @Before
    fun openKnowledge() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openScreen(R.id.nav_knowledge)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The list on the pager's page [index], as the pager adapter tags it. */
    private fun page(index: Int): RecyclerView {
        // The page is made current before the lookup, because the pager creates fragments only
        // around the current page.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = index
        idle()
        val knowledge = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives the
        // fragments it adds, and each page's root view is the RecyclerView itself.
        return knowledge.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$index")!!.view as RecyclerView
    }

    /**
     * Index of a laid-out child, not an adapter position.
     */
    private fun RecyclerView.row(i: Int) = getChildAt(i)

    @Test
    fun dictionaryAndFaqRowsExpandAndShare() {
        // The dictionary and FAQ pages share one row layout, so the same steps run against each
        // page's titles array.
        for ((index, titles) in listOf(0 to R.array.titles, 1 to R.array.articleTitle)) {
            val list = page(index)
            val row = list.row(1)
            assertEquals(activity.resources.getStringArray(titles)[1], row.findViewById<TextView>(R.id.tvTitle).text.toString())
            // Content starts hidden until the row is clicked.
            assertEquals(View.GONE, row.findViewById<View>(R.id.tvContent).visibility)
            (row as android.view.ViewGroup).getChildAt(0).performClick()
            idle()
            // The row is fetched again after the click and idle rather than reusing the earlier
            // reference.
            assertEquals(View.VISIBLE, list.row(1).findViewById<View>(R.id.tvContent).visibility)
        }
        // Sharing the first dictionary row sends its title, a blank line and the first entry of
        // dictionaryValues.
        page(0).row(0).findViewById<View>(R.id.ivShare).performClick()
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Atomizer\n\n" + activity.resources.getStringArray(R.array.dictionaryValues)[0], sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun materialsListTheJsonEntries() {
        val list = page(2)
        // Every laid-out row of the materials page, in display order.
        val names = (0 until list.childCount).map { list.row(it).findViewById<TextView>(R.id.tvName).text.toString() }
        assertEquals(listOf("Kanthal", "Nichrome", "Stainless steel", "Nickel", "Titanium"), names)
    }
}
