/*
 * Checks the mixer page of the liquid section. A premix side in leftRoot and a base side in
 * rightRoot combine into total amount, strength, VG/PG ratio and weights. The test reaches the
 * page through the section's bottom navigation, types into both sides and reads the totals
 * straight away. It then sets the base's VG share through a prompt dialog.
 */
package com.elradex.fragments

import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.fragments.liquid.LiquidSectionFragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MixerTest {

    @Test
    fun premixAndBaseGiveTheTotals() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openScreen(R.id.nav_liquid)
        shadowOf(Looper.getMainLooper()).idle()
        // Selecting the bottom navigation item at the Page enum's index switches the section to
        // the mixer; idle lets the page's fragment come up.
        activity.findViewById<AHBottomNavigation>(R.id.bottomNavigationView).currentItem = LiquidSectionFragment.Page.MIXER.index
        shadowOf(Looper.getMainLooper()).idle()
        // the sides start as premix (left) and base (right), each 10 ml at 50 PG
        val premix = activity.findViewById<ViewGroup>(R.id.leftRoot).getChildAt(0)
        val base = activity.findViewById<ViewGroup>(R.id.rightRoot).getChildAt(0)
        fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
        // Premix raised to 20 ml while the base stays at 10 ml, giving the 30 ml total.
        premix.type(R.id.edit_text_mixer_amount, "20")
        // Progress 7 is 70 VG, leaving the premix 30 % PG.
        premix.findViewById<SeekBar>(R.id.seek_bar_mixer_ratio).progress = 7 // 70 VG
        premix.type(R.id.edit_text_mix_flavor_name, "Lemon")
        // A 2 ml flavor goes into the premix; the ratio worked below counts half of it as PG.
        premix.type(R.id.edit_text_mix_flavor_amount, "2")
        premix.findViewById<View>(R.id.image_button_mixer_add_flavor).performClick()
        // Only the base is given a strength, so the mix strength is the base's ml times 18 over
        // the total.
        base.type(R.id.edit_text_mixer_strength, "18")

        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("30.00 ml", text(R.id.tvResultAmount))
        // (10 * 18) / 30
        assertEquals("6.0 mg/ml", text(R.id.tvResultStrength))
        // the premix's 30 % PG holds the flavor's half of 2 ml: PG 6 + 5 ml, 11 of 30 ml
        assertEquals("64VG/36PG ", text(R.id.tvResultRatio))
        // base 18 + 10 ml: (13 + 5) ml VG * 1.26 + (5 + 5) ml PG * 1.038
        val results = activity.findViewById<RecyclerView>(R.id.recyclerViewResults).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // (13 + 5) * 1.26 = 22.68, plus (5 + 5) * 1.038 = 10.38, gives 33.06 g.
        assertEquals("33.06", results.getChildAt(0).findViewById<TextView>(R.id.result_row_weight).text.toString())

        // a typed VG share is the one mixed: 74 VG (the slider shows 70) gives PG 6 + 2.6, 28 %
        base.findViewById<View>(com.elradex.vapetoolpro.R.id.vgContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        // The slider stays at 70, but the typed 74 is the share the totals use.
        prompt.findViewById<EditText>(R.id.prompter_value)!!.setText("74")
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // PG 8.6 of 30 ml is 28.7 % and shows as 28, as 11 of 30 (36.7 %) showed as 36: whole
        // numbers cut down, with VG as 100 minus PG.
        assertEquals("72VG/28PG ", text(R.id.tvResultRatio))
    }
}
