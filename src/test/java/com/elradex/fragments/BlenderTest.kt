/*
 * Exercises the liquid blender reached from the drawer. Typed recipe values feed a result list, a
 * pie chart and a share intent, and settings prices feed the cost column. Saved recipes land in
 * LiquidsDao, the target ratio slider is tinted when out of reach, and flavors picked from
 * FlavorsDao stock can be consumed. Every test starts from a fresh activity with the blender open,
 * and helpers drain the main looper after clicks so posted updates and dialog transactions finish
 * before views are read.
 */
package com.elradex.fragments

import android.content.Intent
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao
import com.elradex.fragments.liquid.LiquidFragment
import com.elradex.models.Flavor
import app.minimize.com.seek_bar_compat.SeekBarCompat
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The blender, from the drawer's Liquid section. First-launch recipe: base 36 mg/ml at 50 PG, no thinner,
 * 10 ml at 6 mg/ml and 50 PG; default prices per ml base 0.3, VG 0.05, PG 0.06; 20 drips per ml.
 */
@RunWith(RobolectricTestRunner::class)
class BlenderTest {
    private lateinit var activity: MainActivity
    /**
     * Koin's standalone context; get() on it returns the DAOs the tests inspect directly.
     */
    private val koin = StandAloneContext.koinContext

    @Before
    fun open() {
        // setup() runs create, start and resume, so the drawer and its fragments exist before
        // openLiquid.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openLiquid()
    }

    /** The drawer's Liquid section opens on the blender. */
    private fun openLiquid() {
        activity.openScreen(R.id.nav_liquid)
        idle()
    }

    /**
     * Runs everything already posted to the paused main looper, but nothing scheduled for a later
     * time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A dialog the blender shows; it lives in the Liquid section's own fragment manager. */
    private fun dialog(tag: String) =
            activity.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.fragments
                    .mapNotNull { it.fragmentManager?.findFragmentByTag(tag) ?: it.childFragmentManager.findFragmentByTag(tag) }.first() as DialogFragment

    /**
     * Sets the text only, with no idle; the tests read rows straight after typing, so the
     * recalculation on text change must not be posted.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Clicks, then idles, because the handlers open dialogs or post work that has to finish before
     * the next lookup.
     */
    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * A getter, so each use finds the root again in the current view tree rather than holding a
     * view from before a screen change.
     */
    private val screen get() = activity.findViewById<View>(R.id.liquid_calculator_root)

    /** The result rows on screen: name, %, ml, drips, g, price. */
    private fun rows(): List<List<String>> {
        // Measuring and laying out by hand makes the RecyclerView bind its children, since
        // Robolectric draws no frames; rows beyond 2000 px would be missing from the result.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewResults)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // Column order of each returned row; tests index into it, so [5] is the price.
            listOf(R.id.result_row_name, R.id.result_row_percentage, R.id.result_row_ml, R.id.result_row_drips,
                    R.id.result_row_weight, R.id.result_row_cost).map { row.findViewById<TextView>(it).text.toString() }
        }
    }

    @Test
    fun recipeGivesRowsChartAndShare() {
        // Replaces the first-launch 36 mg/ml and 10 ml while the target 6 mg/ml and 50 PG stay.
        // Drips are ml times 20 (15 ml gives 300), and prices are ml times the per-ml default: 15
        // * 0.3 = 4.50, 17.5 * 0.05 = 0.875 shown as 0.88, 17.5 * 0.06 = 1.05.
        screen.type(R.id.etBaseStrength, "20")
        screen.type(R.id.etTargetAmount, "50")
        // base 6 / 20 * 50 = 15 ml, half PG; PG and VG 25 - 7.5 = 17.5 ml each
        // base weight 15 * 2% * 1.01 + 14.7 * (0.5 * 1.26 + 0.5 * 1.038) = 17.19 g
        assertEquals(listOf(
                listOf("Base", "30.0", "15.00", "300", "17.19", "4.50"),
                listOf("Glycerin (VG)", "35.0", "17.50", "350", "22.05", "0.88"),
                listOf("Glycol (PG)", "35.0", "17.50", "350", "18.16", "1.05"),
                listOf("Total", "100.0", "50.00", "1000", "57.41", "6.43")), rows())

        // Checking the switch shows the pie chart, whose slices are the row percentages without
        // the total.
        activity.findViewById<Switch>(R.id.toggleResults).isChecked = true
        val chart = activity.findViewById<PieChart>(R.id.chart)
        assertTrue(chart.isShown)
        assertEquals(listOf(30f, 35f, 35f), chart.data!!.dataSet.values.map { it.y })

        // Sharing starts a chooser; the recipe intent rides in its EXTRA_INTENT, and its text
        // starts with the Base row ended by a newline.
        screen.click(R.id.btnShare)
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Base: 30.0%, 15.00 ml, 300 drips, 17.19 g, price 4.50\n"))
    }

    @Test
    fun lastRecipeComesBackOnTheNextVisit() {
        // 25 is typed but never saved; it must still be there after leaving for another screen and
        // coming back.
        screen.type(R.id.etTargetAmount, "25")
        // idleFor moves the paused looper's clock on by a second, so work posted with a delay also
        // runs before the toolbar menu is read.
        val menu = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); activity.findViewById<Toolbar>(R.id.toolbar).menu }
        assertEquals(3, menu().size()) // Save, Help, Settings
        activity.openScreen(R.id.nav_batteries)
        assertEquals(0, menu().size()) // they leave with the blender
        openLiquid()
        // The stored amount comes back formatted with one decimal.
        assertEquals("25.0", activity.findViewById<EditText>(R.id.etTargetAmount).text.toString())
    }

    @Test
    fun newBasePriceChangesTheRows() {
        // base 6 / 36 * 10 = 1.667 ml at 0.3 per ml
        assertEquals("0.50", rows()[0][5])
        // The settings dialog is found under the tag "subfragment".
        screen.click(R.id.btnShowSettings)
        val settings = dialog("subfragment").view!!
        settings.type(R.id.etBasePrice, "30")
        // Saving makes the cost column follow the new base price with no further action.
        settings.click(R.id.buttonSave)
        // 30 for 50 ml is 0.6 per ml
        assertEquals("1.00", rows()[0][5])
    }

    @Test
    fun savedRecipeIsStored() {
        // Read straight from Koin, so the assertions see what the save dialog wrote without going
        // through the screen.
        val liquids = koin.get<LiquidsDao>()
        // Each save opens a new dialog, types the name and presses the positive button; idle lets
        // the handler run and its toast post.
        fun save(name: String) {
            screen.click(R.id.btnShowSaveDialog)
            val dialog = dialog("save_dialog").dialog as android.app.AlertDialog
            dialog.findViewById<EditText>(R.id.edit_text_recipe_name).setText(name)
            dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
        }
        // An empty name is refused with a toast and nothing is stored.
        save("")
        assertEquals("The name cannot be empty.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, liquids.allObjectsList.size)

        save("Custard")
        val saved = liquids.allObjectsList.single()
        assertEquals("Custard", saved.name)
        // The saved record holds the first-launch strength and amount, since this test types no
        // recipe values.
        assertEquals(36.0, saved.baseStrength, 0.0)
        assertEquals(10.0, saved.amount, 0.0)
        // another name saves another liquid
        save("Lemon")
        // Sorted first because the DAO's listing order is not part of what is checked.
        assertEquals(listOf("Custard", "Lemon"), liquids.allObjectsList.map { it.name }.sorted())
    }

    @Test
    fun targetRatioOutOfReachIsMarked() {
        val slider = activity.findViewById<SeekBarCompat>(R.id.sliderTarget)
        // The thumb tint is the only mark checked: its default colour against the red text colour.
        fun marked() = slider.thumbTintList!!.defaultColor == activity.getColor(R.color.textColorRed)
        screen.type(R.id.etBaseStrength, "18")
        screen.type(R.id.etTargetStrength, "20")
        assertTrue(marked()) // 20 / 18 of the liquid would be base
        screen.type(R.id.etTargetStrength, "12")
        // base 2/3 of the liquid, half PG: the target PG can be 34 to 66 %
        assertFalse(marked())
        // Progress 6 sets 70 PG, above the 66 % this base allows.
        slider.progress = 6 // 70 PG
        assertTrue(marked())
    }

    @Test
    fun pickedFlavorsAreTakenFromStock() {
        val stock = koin.get<FlavorsDao>()
        // putObject returns the stored flavor, whose uid is used later to read the remaining
        // amount; Vanilla starts with 30 ml.
        val vanilla = stock.putObject(Flavor(name = "Vanilla", manufacturer = "TPA", percentage = 0.0, ratio = 100, price = 5.0, amount = 30.0))
        stock.putObject(Flavor(name = "Strawberry", percentage = 0.0, ratio = 100, price = 4.0, amount = 10.0))

        // The picker filters stock by the typed text: "van" matches only Vanilla, "Mint" matches
        // nothing, and Use still adds the typed name as a flavor.
        fun pick(name: String, select: Boolean) {
            screen.click(R.id.ivAddFromList)
            val picker = dialog("label_dialog").view!!
            picker.type(R.id.etName, name)
            val list = picker.findViewById<RecyclerView>(R.id.recyclerViewPickFlavors)
            list.measure(0, 0)
            list.layout(0, 0, 1000, 1000)
            assertEquals(if (select) 1 else 0, list.adapter!!.itemCount)
            // Clicking the single match selects it before Use is pressed.
            if (select) list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            picker.click(R.id.buttonUse)
        }
        pick("van", true)
        // a picked flavor without a share opens for editing
        screen.type(R.id.etFlavorPercentage, "5")
        screen.click(R.id.ibAcceptChanges)
        pick("Mint", false)

        // 5 % of 10 ml is 0.5 ml, 10 drips, 5 per 10 ml gives 0.25
        assertEquals(listOf("Vanilla (TPA)", "5.0", "0.50", "10", "0.50", "0.25"), rows()[3])
        assertEquals("Mint", rows()[4][0])

        // Consuming takes each stock flavor's ml from its amount, 30 - 0.5 = 29.5, and the toast
        // also names flavors not in stock.
        screen.click(R.id.btnApplyConsume)
        assertEquals(29.5, stock.getObject(vanilla.uid)!!.amount, 1e-9)
        assertEquals("Taken from stock: Vanilla\nMint is not in your stock.\n", ShadowToast.getTextOfLatestToast())

        // A quick second tap on remove, while the row goes, removes nothing more.
        val flavors = activity.findViewById<RecyclerView>(R.id.recyclerViewFlavors)
        // Position 1 is the second flavor, Mint.
        val remove = flavors.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ibRemoveFlavor)
        remove.performClick()
        // Both clicks land before idle, so the second hits a row still on screen; the count must
        // drop by one only.
        remove.performClick()
        idle()
        assertEquals(1, flavors.adapter!!.itemCount)
    }
}
