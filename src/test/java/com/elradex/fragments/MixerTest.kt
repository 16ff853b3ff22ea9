package com.elradex.fragments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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

@RunWith(RobolectricTestRunner::class)
class MixerTest {

    @Test
    fun premixAndBaseGiveTheTotals() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openScreen(R.id.nav_liquid)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<AHBottomNavigation>(R.id.bottomNavigationView).currentItem = LiquidSectionFragment.Page.MIXER.index
        shadowOf(Looper.getMainLooper()).idle()
        // the sides start as premix (left) and base (right), each 10 ml at 50 PG
        val premix = activity.findViewById<ViewGroup>(R.id.leftRoot).getChildAt(0)
        val base = activity.findViewById<ViewGroup>(R.id.rightRoot).getChildAt(0)
        fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
        premix.type(R.id.edit_text_mixer_amount, "30")
        premix.type(R.id.edit_text_mix_flavor_name, "Lemon")
        premix.type(R.id.edit_text_mix_flavor_amount, "3")
        premix.findViewById<View>(R.id.image_button_mixer_add_flavor).performClick()
        base.type(R.id.edit_text_mixer_strength, "18")

        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("40.00 ml", text(R.id.tvResultAmount))
        // (10 * 18) / 40
        assertEquals("4.5 mg/ml", text(R.id.tvResultStrength))
        // PG 15 + 5 ml, and the flavor's half of 3 ml: 21.5 of 40 ml
        assertEquals("47VG/53PG ", text(R.id.tvResultRatio))
    }
}
