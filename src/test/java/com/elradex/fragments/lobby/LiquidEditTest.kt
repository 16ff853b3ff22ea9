/*
 * One test takes a stored liquid from the liquids page into EditRecipeActivity and raises its
 * amount from 30 to 50. It then recreates the activity and saves with the copy box unchecked. The
 * check is that the store still holds a single liquid with the same uid and the new amount.
 */
package com.elradex.fragments.lobby

import android.app.AlertDialog
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import android.widget.EditText
import com.elradex.R
import com.elradex.activity.EditRecipeActivity
import com.elradex.database.LiquidsDao
import com.elradex.fragments.liquid.LiquidSectionFragment.Page
import com.elradex.models.Liquid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiquidEditTest {
    @Test
    fun savedLiquidIsEditedInTheBlenderAndStoredAgain() {
        val liquids = bean<LiquidsDao>()
        // putObject returns the stored liquid, and its uid is compared with the record found after
        // saving.
        val saved = liquids.putObject(Liquid(name = "Apple", baseStrength = 18.0, targetStrength = 3.0, amount = 30.0))
        val activity = open(Page.LIQUIDS)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // The first click expands the row, and the btnEditNote button it reveals starts the edit
        // screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.btnEditNote).performClick()

        // The controller is kept so that the activity can be recreated later in the test.
        val controller = Robolectric.buildActivity(EditRecipeActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        idle()
        assertEquals("Apple", controller.get().title)
        assertEquals("30.0", controller.get().findViewById<EditText>(R.id.etTargetAmount).text.toString())
        controller.get().findViewById<EditText>(R.id.etTargetAmount).setText("50")
        // A rotation recreates the screen, which goes on editing the same recipe.
        val edit = controller.recreate().get()
        idle()
        shadowOf(edit).clickMenuItem(R.id.action_save_recipe)
        idle()
        // The save dialog is found by its tag among the activity's fragments and one level of
        // their child fragments.
        val dialog = (edit.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .first { it.tag == "save_dialog" } as DialogFragment).dialog as AlertDialog
        // With the copy box unchecked, the save overwrites the record; single() fails if a copy
        // was added.
        dialog.findViewById<CheckBox>(R.id.checkbox_save_recipe_as_copy).isChecked = false
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        val stored = liquids.allObjectsList.single()
        assertEquals(saved.uid, stored.uid)
        assertEquals(50.0, stored.amount, 0.0)
        assertTrue(edit.isFinishing)
    }
}
