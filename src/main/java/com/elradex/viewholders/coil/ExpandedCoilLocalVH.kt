/*
 * Expanded row for a stored coil that adds the description to the base binding and wires buttons
 * to delete, edit, share and cloud removal, while a click on the name collapses the row.
 * Construction hides the comments, favorite, like count and download controls and shows local
 * delete. Deleting asks for confirmation, may remove the cloud copy, then removes the coil from
 * the DAO and from the adapter's list. Editing hands the coil to EditRecipeActivity through
 * TransactionHolder, with only flags and the name in the Intent.
 */
package com.elradex.viewholders.coil

import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import com.elradex.MainApplication
import com.elradex.R
import com.elradex.activity.EditRecipeActivity
import com.elradex.adapters.coil.CoilLocalAdapter
import com.elradex.database.CoilsDao
import com.elradex.hide
import com.elradex.models.Author
import com.elradex.models.Coil
import com.elradex.show
import com.elradex.utils.TransactionHolder

/**
 * expandableAdapter is used only to collapse; adapter supplies the activity and the list that
 * deletion edits.
 */
class ExpandedCoilLocalVH(itemView: View, private val expandableAdapter: CoilLocalAdapter, val adapter: CoilLocalAdapter) : CoilLocalVH(itemView, adapter.activity) {

    private val btnLocalDelete = itemView.findViewById<ImageButton>(R.id.btnLocalDelete)
    private val btnEditCoil: ImageView = itemView.findViewById<ImageButton>(R.id.btnEditCoil)
    private val layoutComments = itemView.findViewById<LinearLayout>(R.id.layoutComments)
    private val tvComments = itemView.findViewById<TextView>(R.id.tvComments)
    private val tglFavorite = itemView.findViewById<ToggleButton>(R.id.tglFavorite)
    private val tvNote = itemView.findViewById<TextView>(R.id.tvNote)
    private val tvLikesCount = itemView.findViewById<TextView>(R.id.tvLikesCount)
    private val btnShareCoil = itemView.findViewById<ImageButton>(R.id.btnShareCoil)
    private val btnDownloadCoil = itemView.findViewById<ImageButton>(R.id.btnDownloadCoil)

    /**
     * The DAO is taken from the application component at construction, through the hosting
     * activity.
     */
    private val coilsDao: CoilsDao = MainApplication.get(context).applicationComponent.coilsDAO


    /**
     * Runs after the property initializers above, so the views exist; listeners are set once per
     * holder and read coil when clicked, so they act on the most recently bound item.
     */
    init {
        tvComments.hide()
        layoutComments.hide()
        tglFavorite.hide()
        tvLikesCount.hide()
        btnDownloadCoil.hide()
        btnLocalDelete.show()
        setListeners()
    }


    private fun bindNote() {
        tvNote.text = coil.description
    }


    private fun deleteCoil() {
        val mBuilder = AlertDialog.Builder(context)
        val checkBox = CheckBox(context)
        checkBox.setText(R.string.remove_from_cloud_check)
        checkBox.isChecked = true

        // The cloud checkbox, checked by default, is shown only for coils whose author is not
        // LOCAL; the positive handler checks the same condition, so a LOCAL coil never triggers
        // cloud removal.
        if (coil.author != Author.LOCAL) mBuilder.setView(checkBox)
        mBuilder.setCancelable(true)
                .setTitle(R.string.recipe_dialog_title)
                .setMessage(context.getString(R.string.delete_recipe_coil_calculator) + " " + coil.name + " ?")
                .setPositiveButton(context.getString(R.string.recipe_dialog_remove)) { _, _ ->
                    if (coil.author != Author.LOCAL && checkBox.isChecked) {
                        removeCoilFromCloud()
                    }
                    // Local and list removal run whether or not cloud removal was chosen; commit
                    // applies the edit to the sorted list.
                    coilsDao.removeObject(coil)
                    adapter.edit().remove(coil).commit()
                }
                .setNegativeButton(context.getString(android.R.string.cancel)) { dialog, which -> dialog.cancel() }
        mBuilder.show()
    }

    private fun editCoil() {
        val i = Intent(context, EditRecipeActivity::class.java)
        i.putExtra("isCoil", true)
        i.putExtra("recipeName", coil.name)
        // Must be set before startActivity so the started activity can read the coil.
        TransactionHolder.coil = coil
        context.startActivity(i)
    }

    private fun removeFromCloud() {
        removeCoilFromCloud()
    }

    private fun shareText(text: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        // Appends a line naming the app, e.g. text "X" becomes "X \n" followed by send_via, a
        // space and app_name.
        share.putExtra(Intent.EXTRA_TEXT, text + " \n" + context.getString(R.string.send_via) + " " + context.getString(R.string.app_name))
        context.startActivity(Intent.createChooser(share, context.resources.getString(R.string.share_using)))
    }

    fun collapse() {
        // Uses the position at click time, which can differ from the one at bind time.
        expandableAdapter.collapse(adapterPosition)
    }

    override fun performBind(item: Coil) {
        // The base bind stores coil first, since bindNote reads its description.
        super.performBind(item)
        bindNote()
    }

    fun setListeners() {
        btnLocalDelete.setOnClickListener { deleteCoil() }
        ivCloudSynced.setOnClickListener { removeFromCloud() }
        btnShareCoil.setOnClickListener { share() }
        btnEditCoil.setOnClickListener { editCoil() }

        // Clicking the name collapses the row, mirroring the whole-row expand click of the compact
        // row.
        tvCoilName.setOnClickListener {
            collapse()
        }
    }

    fun share() {
        shareText(coil.shareCoil())
    }
}
