/*
 * Tests for the flavors page of the Liquid section, using the helpers in Lobbies.kt. One test
 * adds, edits and removes a flavor through the editor dialog, checking the row texts and the
 * stored count. The other writes the stock to CSV and then imports that file after the stored
 * amount has changed. The second test shows that an import matches flavors by name and
 * manufacturer.
 */
package com.elradex.fragments.lobby

import android.Manifest
import android.os.Environment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.elradex.R
import com.elradex.fragments.liquid.LiquidSectionFragment.Page
import com.elradex.database.FlavorsDao
import com.elradex.models.Flavor
import com.elradex.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FlavorLobbyTest {

    /** Types into the open flavor editor and presses one of its buttons. */
    private fun editor(button: Int, vararg fields: Pair<Int, String>) {
        // The newest dialog is the editor opened by the preceding click, and only the listed
        // fields are changed.
        val dialog = ShadowDialog.getLatestDialog()
        fields.forEach { (id, text) -> dialog.findViewById<EditText>(id).setText(text) }
        dialog.findViewById<Button>(button).performClick()
        idle()
    }

    @Test
    fun addsEditsAndDeletesFlavors() {
        val activity = open(Page.FLAVORS)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)

        // The floating button opens an empty editor for a new flavor.
        activity.findViewById<View>(R.id.fab).performClick()
        idle()
        editor(R.id.buttonDialogFlavorSave, R.id.etFlavorName to "Mango", R.id.etFlavorManufacturer to "FA",
                R.id.etFlavorAmount to "20", R.id.edit_text_flavor_default_percentage to "4", R.id.etFlavorPrice to "3", R.id.edit_text_flavor_ml_for_price to "5")
        assertEquals(listOf("Mango"), list.texts(R.id.tvFlavorName))
        assertEquals(listOf("6.00 $"), list.texts(R.id.tvFlavorPrice)) // 3 for 5 ml is 6 for 10 ml

        // Clicking a row reopens the editor already filled in, so only the amount is changed.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        editor(R.id.buttonDialogFlavorSave, R.id.etFlavorAmount to "12.5")
        assertEquals(listOf("12.5 ml"), list.texts(R.id.tvFlavorAmount))
        // One stored object shows that an edit replaces the flavor rather than adding another.
        assertEquals(1, bean<FlavorsDao>().allObjectsList.size)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // The remove button in the same editor deletes the flavor, and the empty list then shows
        // tvNoResults.
        editor(R.id.btnRemove)
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNoResults).visibility)
    }

    @Test
    fun exportsToCsvAndImportsItBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Clearing the export folder first lets single() find only the file this run writes.
        File(Constants.Locations.FLAVOR_EXPORT_CSV_LOCATION).deleteRecursively()
        val flavors = bean<FlavorsDao>()
        val lime = Flavor(name = "Lime, Key", manufacturer = "FA", percentage = 4.0, ratio = 80, price = 6.0, amount = 20.0)
        flavors.putObject(lime)
        val activity = open(Page.FLAVORS)

        shadowOf(activity).clickMenuItem(R.id.action_export_to_csv)
        val file = File(Constants.Locations.FLAVOR_EXPORT_CSV_LOCATION).listFiles()!!.single()
        // The name contains a comma, so it is quoted. Numbers have three decimals, and the price
        // column is per 10 ml.
        assertEquals(listOf("Name,Manufacturer,Default percentage %,PG Ratio %,Price for 10 ml,Amount (ml)", "\"Lime, Key\",FA,4.000,80,6.000,20.000"), file.readLines())

        // Consuming 15 ml leaves 5 ml, so the 20 ml shown after the import proves that the CSV
        // values were written over it.
        flavors.consumeFlavor(lime.uid, 15.0)
        shadowOf(activity).clickMenuItem(R.id.action_import_to_csv)
        // The first file in the list is the export just made.
        latestDialog().listView.performItemClick(null, 0, 0)
        idle()
        // the same name and manufacturer: the stock's flavor is updated, not doubled
        assertEquals(listOf(lime.uid), flavors.allObjectsList.map { it.uid })
        assertEquals(listOf("20.0 ml"), activity.findViewById<RecyclerView>(R.id.recyclerView).texts(R.id.tvFlavorAmount))
    }
}
