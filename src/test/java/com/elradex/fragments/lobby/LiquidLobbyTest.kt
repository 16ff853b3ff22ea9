/*
 * Tests for the liquids page's sort, search and custom batch. save() stores each liquid with the
 * same 18 mg/ml base and 3 mg/ml target, so the only differences are name, description, rating and
 * modification time. Each test stores its liquids before opening the page, then reads the rows
 * through the helpers in Lobbies.kt.
 */
package com.elradex.fragments.lobby

import android.content.DialogInterface
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.widget.EditText
import com.elradex.R
import com.elradex.fragments.liquid.LiquidSectionFragment.Page
import com.elradex.activity.MainActivity
import com.elradex.database.LiquidsDao
import com.elradex.models.Liquid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiquidLobbyTest {

    /** 18 mg/ml base, 50/50, made at 3 mg/ml. */
    private fun save(name: String, description: String = "", rating: Int = 0) {
        bean<LiquidsDao>().putObject(Liquid(name = name, description = description, rating = rating, baseStrength = 18.0, targetStrength = 3.0, amount = 30.0))
        Thread.sleep(2) // distinct modification times
    }

    private fun MainActivity.names() = findViewById<RecyclerView>(R.id.recyclerView).texts(R.id.tvLiquidName)

    private fun MainActivity.sortBy(position: Int) {
        shadowOf(this).clickMenuItem(R.id.action_sort)
        // The position selects an item of the sort dialog, and the looper is idled so the list is
        // redrawn.
        latestDialog().listView.performItemClick(null, position, 0)
        idle()
    }

    @Test
    fun sortsAndSearchesByNameOrDescription() {
        save("Cherry", rating = 4)
        save("Apple", "green and sour", 2)
        save("Berry", "fresh", 5)
        val activity = open(Page.LIQUIDS)
        // Before any sort is chosen the list is newest first, so Berry, saved last, comes first.
        assertEquals(listOf("Berry", "Apple", "Cherry"), activity.names())
        activity.sortBy(1)
        // Position 1 sorts by name, from A to Z.
        assertEquals(listOf("Apple", "Berry", "Cherry"), activity.names())
        activity.sortBy(2)
        // Position 2 sorts by rating, highest first: 5, 4, 2.
        assertEquals(listOf("Berry", "Cherry", "Apple"), activity.names())

        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        // The search also covers descriptions and ignores case, so "FRESH" finds Berry.
        search.setQuery("FRESH", false)
        assertEquals(listOf("Berry"), activity.names())
        search.setQuery("app", false)
        assertEquals(listOf("Apple"), activity.names())
    }

    @Test
    fun customBatchReworksEveryRow() {
        save("Apple")
        val activity = open(Page.LIQUIDS)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("30 ml"), list.texts(R.id.tvAmount))

        shadowOf(activity).clickMenuItem(R.id.action_custom_batch)
        val dialog = latestDialog()
        // The custom batch asks for 100 ml at 6 mg/ml.
        dialog.findViewById<EditText>(R.id.edit_text_custom_amount)!!.setText("100")
        dialog.findViewById<EditText>(R.id.edit_text_custom_strength)!!.setText("6")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // With per-ml prices of 0.30, 0.06 and 0.05 for 33.33 ml each, the total is 10.00 + 2.00 +
        // 1.67 = 13.67.
        assertEquals(listOf("100 ml"), list.texts(R.id.tvAmount))
        assertEquals(listOf("6.0 mg/ml"), list.texts(R.id.tvStrength))
        // 6/18 of 100 ml is base (33.33 ml at 0.30), PG and VG make 33.33 ml each (at 0.06 and 0.05)
        assertEquals(listOf("13.67 $"), list.texts(R.id.tvPrice))
    }
}
