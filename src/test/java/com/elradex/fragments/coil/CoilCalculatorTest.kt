/*
 * Robolectric tests that drive MainActivity's coil screen through its own views, the way a user
 * would. Before each test, openCoil builds the activity, opens the coil screen and types inner
 * diameter 3, legs 10 and a 0.5 mm core. Every typing or tapping helper then idles the main
 * looper, so posted work, dialogs and recalculations settle before the next step or assertion.
 * Dialog fragments are looked up by tag in the child fragment manager of whatever fragment sits in
 * R.id.container, and the assertions compare the screen's formatted text.
 */
package com.elradex.fragments.coil

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog as AppCompatAlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import com.elradex.ConfigProvider
import com.elradex.R
import com.elradex.activity.CoilCalculatorTutorialActivity
import com.elradex.activity.MainActivity
import com.elradex.fragments.dialogs.CoilBuilderFragment
import com.elradex.models.CoilType
import com.elradex.views.SingleWireView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * The calculator of the drawer's Coil item. Expected numbers come from CoilMathController's
 * formulas, Kanthal A1 (1.45298 Ω·mm²/m), inner diameter 3 mm, legs 10 mm.
 */
@RunWith(RobolectricTestRunner::class)
class CoilCalculatorTest {
    /**
     * The controller is kept so that sweetSpotFinderOutlivesARotation can recreate the activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Reassigned after a recreate, so that later helper calls read the new activity's views.
     */
    private lateinit var activity: MainActivity

    @Before
    fun openCoil() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.openScreen(R.id.nav_coil)
        // The screen's views must exist before the typing below can find them.
        idle()
        type(R.id.etInnerDiameter, "3")
        type(R.id.etLegsLength, "10")
        // wire("Core") finds the SingleWireView tagged "Core", and typing without an id fills its
        // etMm field.
        type(wire("Core"), "0.5")
    }

    /**
     * Runs the queued main-looper tasks, and every type and tap helper ends with this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun view(root: View, id: Int) = root.findViewById<View>(id)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * Searches only under rootViewLinearLayout, so ids are resolved inside the calculator layout.
     */
    private fun type(id: Int, text: String) = type(activity.findViewById<View>(R.id.rootViewLinearLayout), text, id)
    private fun type(root: View, text: String, id: Int = R.id.etMm) {
        (view(root, id) as EditText).apply { requestFocus(); setText(text) }
        idle()
    }
    private fun click(root: View, id: Int) = tap(view(root, id))
    private fun tap(view: View) {
        view.performClick()
        idle()
    }
    private fun calculate() = click(activity.window.decorView, R.id.btnCalculate)
    private fun wire(tag: String) = activity.window.decorView.findViewWithTag<SingleWireView>(tag)
    private fun wires(view: View, tag: String) = views(view) { it.tag == tag }
    /**
     * The search is depth-first, and a matching view group is returned without searching its
     * children, so nested matches are skipped.
     */
    private fun views(view: View, match: (View) -> Boolean): List<View> = when {
        match(view) -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), match) }
        else -> emptyList()
    }
    /**
     * The `!!` makes a test fail at once with a NullPointerException when no fragment with that
     * tag is showing.
     */
    private fun dialog(tag: String): Fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!
            .childFragmentManager.findFragmentByTag(tag)!!

    @Test
    fun simpleCoilGivesResistanceFromWrapsAndWrapsFromResistance() {
        type(R.id.etWraps, "6")
        calculate()
        // each wrap follows the wire's centre line: (3 + 0.5) * π * 6 + 10 = 75.97 mm at 7.4 Ω/m
        assertEquals("0.562", text(R.id.etResistance))
        type(R.id.etResistance, "1")
        calculate()
        // From 1 Ω the wraps come back as 11.0, and the resistance shown below is recomputed for
        // those 11 wraps: (3 + 0.5) * π * 11 + 10 = 130.95 mm at 7.4 Ω/m gives 0.969.
        assertEquals("11.0", text(R.id.etWraps))
        assertEquals("0.969", text(R.id.etResistance))
    }

    @Test
    fun ribbonWireKeepsItsSizeWhenRecalculated() {
        click(wire("Core"), R.id.toggleKind)
        type(wire("Core"), "0.6", R.id.etWidth)
        type(wire("Core"), "0.15", R.id.etHeight)
        type(R.id.etWraps, "6")
        calculate()
        // (3 + 0.15) * π * 6 + 10 = 69.38 mm at 1.45298 / (0.6 * 0.92 * 0.15) = 17.55 Ω/m
        assertEquals("1.217", text(R.id.etResistance))
        // A second calculate must not reformat or alter the ribbon's typed height, and the height
        // reads back with three decimals.
        calculate()
        assertEquals("0.150", (view(wire("Core"), R.id.etHeight) as EditText).text.toString())
        assertEquals("1.217", text(R.id.etResistance))
    }

    @Test
    fun chosenMaterialShowsItsOhmPerMetreRounded() {
        wire("Core").spinnerMaterial.setSelection(7) // Nichrome N80, 1.09 Ω·mm²/m
        idle()
        assertEquals("5.5513", text(R.id.tvResistancePerMeter)) // 1.09 * 4 / (π * 0.5²)
    }

    @Test
    fun claptonCoilGivesResistanceFromWrapsAndWrapsFromResistance() {
        activity.findViewById<Spinner>(R.id.spinnerWireType).setSelection(3) // the top wire becomes a Clapton coil
        idle()
        // The core and outer sizes are typed after the type change, into the wire views that the
        // Clapton layout shows.
        type(wire("Core"), "0.5")
        type(wire("Outer"), "0.2")
        type(R.id.etWraps, "6")
        calculate()
        assertEquals("0.611", text(R.id.etResistance))
        type(R.id.etResistance, "0.5")
        calculate()
        // From 0.5 Ω the wraps come back as 5.0, and 0.521 is the resistance recomputed for those
        // five wraps.
        assertEquals("5.0", text(R.id.etWraps))
        assertEquals("0.521", text(R.id.etResistance))
    }

    @Test
    fun drillBitSetsInnerDiameterInMillimetres() {
        click(activity.window.decorView, R.id.btnInchInnerDiameter)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(3) // 7/64"
        // 7/64 in is 7 / 64 * 25.4 = 2.778 mm, which is shown with two decimals.
        assertEquals("2.78", text(R.id.etInnerDiameter))
    }

    @Test
    fun builderMakesParallelCoilWithTheStrandsAsked() {
        click(activity.window.decorView, R.id.btnShowCoilTypes)
        val grid = dialog("subfragment").view!!.findViewById<RecyclerView>(R.id.recyclerViewCoilTypes)
        // A type whose steps are dismissed leaves none behind for the next type picked.
        tap(grid.findViewHolderForAdapterPosition(5)!!.itemView) // fused clapton
        (dialog("coilBuilderStep") as DialogFragment).dismiss()
        idle()
        // Grid position 1 is the parallel type, which selects spinner position 1 below.
        tap(grid.findViewHolderForAdapterPosition(1)!!.itemView) // parallel
        val step = dialog("coilBuilderStep").view!!
        type(step, "3", R.id.etStrands)
        click(step, R.id.btnNext)
        assertEquals(1, activity.findViewById<Spinner>(R.id.spinnerWireType).selectedItemPosition)
        val cores = wires(activity.window.decorView, "Core")
        // Asking for three strands gives three wire views tagged "Core".
        assertEquals(3, cores.size)
        cores.forEach { type(it, "0.5") }
        type(R.id.etWraps, "6")
        calculate()
        // Three 0.5 mm strands in parallel give a third of the single strand's 0.562 Ω, which is
        // 0.187.
        assertEquals("0.187", text(R.id.etResistance))
    }

    @Test
    fun settingsAreReadBackAndLengthTurnsToInches() {
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        idle()
        val settings = dialog("coilSettings").view!!
        type(settings.findViewWithTag("Core"), "0.4")
        click(settings, R.id.cbImperialLengthUnits)
        click(settings, R.id.buttonSave)
        // The saved values are read back from the ConfigProvider in the Koin context, which shows
        // that Save wrote to the shared config.
        val config = StandAloneContext.koinContext.get<ConfigProvider>()
        assertEquals(0.4, config.defaultCoreMm, 1e-6)
        assertTrue(config.inchUnits)
        type(R.id.etWraps, "6")
        calculate()
        // 75.97 mm / 25.4 = 2.99 in, shown with one decimal as 3.0.
        assertEquals("3.0 in", text(R.id.tvTotalLength)) // 76.0 mm
    }

    @Test
    fun sweetSpotFinderWritesTheWraps() {
        type(R.id.etWraps, "6")
        click(activity.window.decorView, R.id.btnAdvancedSweetSpot)
        val finder = dialog("sweetSpotFinder").view!!
        // Setting the progress fires the slider's listener, so the wraps are recalculated for a
        // heat flux of 300.
        finder.findViewById<SeekBar>(R.id.sliderTemp).progress = 300
        // A tap on tvPower opens the value dialog for power rather than for heat flux.
        click(finder, R.id.tvPower)
        val typed = (dialog("sweetSpotValue") as DialogFragment).dialog as AppCompatAlertDialog
        (views(typed.window!!.decorView) { it is EditText }.single() as EditText).setText("40")
        tap(typed.getButton(DialogInterface.BUTTON_POSITIVE))
        click(finder, R.id.buttonUseResistance)
        // 1000 * 40 W / (2 * 300 mW/mm² * 1 mm) = 66.7 mm of heated wire, the calculator's surface:
        // 66.7 / ((3 + 0.5) * π) = 6.06 wraps
        assertEquals("6.1", text(R.id.etWraps))
    }

    @Test
    fun sweetSpotFinderOutlivesARotation() {
        click(activity.window.decorView, R.id.btnAdvancedSweetSpot)
        // The finder gets its coil back from its fragment arguments, where applyCoil stored it, so
        // it still works after the activity is recreated.
        activity = controller.recreate().get()
        idle()
        val finder = dialog("sweetSpotFinder").view!!
        finder.findViewById<SeekBar>(R.id.sliderTemp).progress = 300
        // With the power slider left at its stored value or its default of 40 W, a heat flux of
        // 300 gives the same 6.1 wraps as the previous test.
        click(finder, R.id.buttonUseResistance)
        assertEquals("6.1", text(R.id.etWraps))
    }

    @Test
    fun customWireIsSavedAndOfferedInTheMaterialSpinner() {
        shadowOf(activity).clickMenuItem(R.id.action_wires_lobby)
        idle()
        val lobby = dialog("subFragment") as DialogFragment
        type(lobby.view!!, "Test wire", R.id.etWireName)
        type(lobby.view!!, "5", R.id.etWireResistancePerMeter)
        type(lobby.view!!, "0.5", R.id.etWireDiameter)
        // The AWG field is filled from the typed 0.5 mm diameter.
        assertEquals("24", (view(lobby.view!!, R.id.etWireAwg) as EditText).text.toString())
        click(lobby.view!!, R.id.buttonSaveWire)
        assertEquals("5.00 Ω/m", (view(lobby.view!!, R.id.tvWireOhmPerMeter) as TextView).text.toString())
        lobby.dismiss()
        idle()
        val materials = wire("Core").spinnerMaterial.adapter
        // The saved wire is appended as the last entry of the core's material adapter.
        assertEquals("Test wire", materials.getItem(materials.count - 1))
    }

    @Test
    fun screenshotOfTheCalculatorIsShared() {
        // The permission is granted so that sharing can write the screenshot file.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        type(R.id.etWraps, "6")
        calculate()
        click(activity.window.decorView, R.id.btnShareCoil)
        // The started activity is a chooser, and the actual share intent sits inside it as
        // EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://com.elradex.screenshots/screenshots/coil.png", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        val picture = BitmapFactory.decodeFile(File(activity.cacheDir, "screenshots/coil.png").path)
        // The shared picture is as tall as the calculator's root layout, so the whole layout is
        // captured and not just the visible window.
        assertEquals(activity.findViewById<View>(R.id.rootViewLinearLayout).height, picture.height)
    }

    @Test
    fun helpOpensTheTutorial() {
        shadowOf(activity).clickMenuItem(R.id.action_show_help)
        assertEquals(CoilCalculatorTutorialActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun addedWireTurnsNormalCoilIntoParallel() {
        // Adding a wire switches the coil type from normal to parallel.
        click(activity.window.decorView, R.id.tvAddWire)
        assertEquals(1, activity.findViewById<Spinner>(R.id.spinnerWireType).selectedItemPosition)
        type(R.id.etWraps, "6")
        calculate()
        assertEquals("0.281", text(R.id.etResistance)) // two 0.562 Ω strands
    }

    @Test
    fun unknownCoilTypeIsNotPosted() {
        // A coil type with an id the builder doesn't handle posts nothing, so the wire-type
        // spinner stays at 0.
        CoilBuilderFragment().apply { coilType = CoilType(99, 0, 0, 1, 1) }.build()
        idle()
        assertEquals(0, activity.findViewById<Spinner>(R.id.spinnerWireType).selectedItemPosition)
    }
}
