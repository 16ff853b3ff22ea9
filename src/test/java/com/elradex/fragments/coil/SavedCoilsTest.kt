/*
 * Robolectric tests that save two coils through the coil calculator and SaveCoilActivity, then
 * check the saved coils list on the Coil screen's second bottom-navigation tab. The setup fills in
 * inner diameter, legs length and wire thickness once. It then saves "Alpha" at 6 wraps and "Beta"
 * at 4 wraps, and switches to the list. Each test works on that list through its row views and
 * through the CoilsDao taken from the Koin context. The helpers idle the main looper after every
 * typing step and click, so that posted work runs before the next lookup or assertion.
 */
package com.elradex.fragments.coil

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.elradex.R
import com.elradex.activity.EditRecipeActivity
import com.elradex.activity.MainActivity
import com.elradex.activity.SaveCoilActivity
import com.elradex.database.CoilsDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Saving coils from the calculator and the saved coils list of the drawer's Coil item.
 * Resistances: Kanthal A1 0.5 mm, inner diameter 3 mm, legs 10 mm (see CoilCalculatorTest).
 */
@RunWith(RobolectricTestRunner::class)
class SavedCoilsTest {
    private lateinit var activity: MainActivity
    /**
     * A getter, so the DAO is looked up in the Koin context each time it is used.
     */
    private val coilsDao get() = StandAloneContext.koinContext.get<CoilsDao>()

    @Before
    fun saveTwoCoils() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openScreen(R.id.nav_coil)
        idle()
        type(activity.findViewById(R.id.etInnerDiameter), "3")
        type(activity.findViewById(R.id.etLegsLength), "10")
        // The thickness field is searched inside the view tagged "Core" rather than the whole
        // window, so the etMm field of that view is the one filled.
        type(activity.window.decorView.findViewWithTag<View>("Core").findViewById(R.id.etMm), "0.5")
        saveCoil(activity, "6", "Alpha")
        // One second of looper time passes between the saves, so Beta is newer than Alpha; the
        // tests rely on that for the newest-first order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        saveCoil(activity, "4", "Beta")
        // Position 1 of the bottom navigation is the saved coils list.
        activity.findViewById<AHBottomNavigation>(R.id.bottomNavigationView).currentItem = 1
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun type(field: EditText, text: String) {
        // The field takes focus before its text is set, as it would when a user types into it.
        field.requestFocus()
        field.setText(text)
        idle()
    }
    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /** Calculates the coil for the wraps and saves it from the screen that save() starts. */
    private fun saveCoil(screen: Activity, wraps: String, name: String) {
        type(screen.findViewById(R.id.etWraps), wraps)
        click(screen.findViewById(R.id.btnSaveCoil))
        // SaveCoilActivity is built from the intent that the save click started, so it gets
        // whatever the calculator screen put into that intent.
        val save = Robolectric.buildActivity(SaveCoilActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        type(save.findViewById(R.id.etCoilName), name)
        click(save.findViewById(R.id.btnSave))
        // The save screen finishing shows that the save went through.
        assertTrue(save.isFinishing)
    }

    private val list get() = activity.findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * This reads only the row views now attached, in layout order, which covers both rows here.
     */
    private fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvCoilName).text.toString() }
    /**
     * The !! makes the test fail if the position has no bound view holder. Row 1 is Alpha while
     * the list is newest first.
     */
    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun savedCoilsAreListedSortedAndSearched() {
        assertEquals(listOf("Beta", "Alpha"), names()) // newest first
        // Alpha's 6 wraps give 0.562 in the list, while the shared text gives more digits.
        assertEquals("0.562", row(1).findViewById<TextView>(R.id.tvResistance).text.toString())
        assertEquals("Normal", row(1).findViewById<TextView>(R.id.tvType).text.toString())
        shadowOf(activity).clickMenuItem(R.id.action_sort_coils)
        val sort = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 of the sort dialog orders by name.
        sort.listView.performItemClick(null, 1, 1) // name
        idle()
        assertEquals(listOf("Alpha", "Beta"), names())
        // Setting the query without submitting filters the list as it is typed, so "alp" matches
        // "Alpha" despite the case.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView.let { it as SearchView }
                .setQuery("alp", false)
        idle()
        assertEquals(listOf("Alpha"), names())
    }

    @Test
    fun expandedCoilIsSharedAsTextAndDeleted() {
        // Clicking a row expands it and shows its share, edit and delete buttons.
        click(row(1))
        click(row(1).findViewById(R.id.btnShareCoil))
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so the text
        // is read from the inner intent.
        val text = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Name: Alpha\nWraps: 6.0\nResistance: 0.5622"))
        click(row(1).findViewById(R.id.btnLocalDelete))
        // The positive button confirms the deletion, and both the list and the DAO are then
        // checked.
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(listOf("Beta"), names())
        assertEquals(listOf("Beta"), coilsDao.allObjectsList.map { it.name })
    }

    @Test
    fun savedCoilIsEditedAndSavedAgain() {
        // The uid is taken before editing, so the test can check that the same record was updated
        // rather than a new one added.
        val uid = coilsDao.allObjectsList.first { it.name == "Alpha" }.uid
        click(row(1))
        click(row(1).findViewById(R.id.btnEditCoil))
        val edit = Robolectric.buildActivity(EditRecipeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Alpha", edit.title)
        assertEquals("6.0", edit.findViewById<EditText>(R.id.etWraps).text.toString())
        type(edit.findViewById(R.id.etWraps), "10")
        // Saving from the edit screen goes through SaveCoilActivity again, with the name already
        // filled in.
        shadowOf(edit).clickMenuItem(R.id.action_save_recipe)
        val save = Robolectric.buildActivity(SaveCoilActivity::class.java, shadowOf(edit).nextStartedActivity).setup().get()
        assertEquals("Alpha", save.findViewById<EditText>(R.id.etCoilName).text.toString())
        click(save.findViewById(R.id.btnSave))
        assertTrue(edit.isFinishing)
        val alpha = coilsDao.getObject(uid)!!
        assertEquals(10.0, alpha.wraps, 0.0)
        // With 10 wraps the resistance is 0.888, within 0.0005. The count of 2 shows that no third
        // coil was stored.
        assertEquals(0.888, alpha.resistance, 0.0005)
        assertEquals(2, coilsDao.allObjectsList.size)
    }
}
