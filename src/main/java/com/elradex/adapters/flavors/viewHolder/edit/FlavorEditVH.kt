/*
 * Shared base for flavor edit rows: it binds the name and percentage fields with the flavor's
 * current values as hints and wires the row, toggle, remove and accept controls. Accepting, by the
 * button or by an editor action on a field, runs validate, then applyChanges, then asks the
 * adapter to leave edit mode for this position. Subclasses extend validate and applyChanges and
 * must call super.
 */
package com.elradex.adapters.flavors.viewHolder.edit

import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.CallSuper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.elradex.R
import com.elradex.adapters.flavors.FlavorAdapter
import com.elradex.adapters.flavors.FlavorRowVH
import java.util.Locale

abstract class FlavorEditVH(itemView: View, adapter: FlavorAdapter) : FlavorRowVH(itemView, adapter) {
    protected val etFlavorName: TextView = itemView.findViewById(R.id.etFlavorName)
    protected val etFlavorPercentage: TextView = itemView.findViewById(R.id.etFlavorPercentage)
    private val ibAcceptChanges: ImageButton = itemView.findViewById(R.id.ibAcceptChanges)
    protected val toggleFlavor: ImageButton = itemView.findViewById(R.id.toggleFlavor)
    private val ibRemoveFlavor: ImageButton = itemView.findViewById(R.id.ibRemoveFlavor)
    private val root: ViewGroup = itemView.findViewById(R.id.root)

    /**
     * Ignores the action ID, so any editor action triggers the attempt, and returning true marks
     * the action as handled.
     */
    val onDoneClick: (TextView?, Int, KeyEvent?) -> Boolean = { _: TextView?, _: Int, _: KeyEvent? ->
        tryToApplyChanges()
        true
    }

    protected var context: Context = itemView.context


    @CallSuper
    override fun onViewRecycled() {
        etFlavorName.setText("")
        etFlavorPercentage.setText("")
    }

    @SuppressLint("SetTextI18n")
    @CallSuper
    override fun bindView() {
        etFlavorName.text = ""
        etFlavorPercentage.text = ""
        // A flavor named Vanilla from manufacturer M is hinted as Vanilla (M); an empty
        // manufacturer drops the brackets.
        if (flavor.manufacturer.isNotEmpty())
            etFlavorName.hint = "${flavor.name} (${flavor.manufacturer})"
        else
            etFlavorName.hint = flavor.name
        etFlavorPercentage.hint = String.format(Locale.ENGLISH, "%.2f %%", flavor.percentage)
        root.setOnClickListener { toggle() }
        toggleFlavor.setOnClickListener { toggle() }
        ibRemoveFlavor.setOnClickListener { removeFlavor() }

        etFlavorName.setOnEditorActionListener(onDoneClick)
        etFlavorPercentage.setOnEditorActionListener(onDoneClick)
        ibAcceptChanges.setOnClickListener { tryToApplyChanges() }
    }

    fun tryToApplyChanges() {
        if (validate()) {
            applyChanges()
            // Edit mode is left only after validation passes, so a failed check keeps the row open
            // with the error shown on the field.
            adapter.disableEditMode(adapterPosition)
        }
    }

    @CallSuper
    protected open fun validate(): Boolean {
        return (validateName() && validatePercentage())
    }

    private fun validateName(): Boolean = true

    private fun validatePercentage(): Boolean {
        // An empty field keeps the current percentage, as long as one is already set
        return if (etFlavorPercentage.text.isEmpty() && flavor.percentage != 0.0) true
        else {

            try {
                val percentage = etFlavorPercentage.text.toString().toDouble()
                if (percentage > 0 && percentage <= 100) true
                else {
                    etFlavorPercentage.error = context.getString(R.string.invalid_value)
                    false
                }

            } catch (e: NumberFormatException) {
                etFlavorPercentage.error = context.getString(R.string.invalid_value)
                false
            }
        }
    }

    @CallSuper
    protected open fun applyChanges() {
        // Blank fields leave the stored value unchanged, so a row left showing only hints keeps
        // its values.
        if (!etFlavorName.text.isBlank()) flavor.name = etFlavorName.text.toString()
        if (!etFlavorPercentage.text.isBlank()) flavor.percentage = etFlavorPercentage.text.toString().toDouble()
    }
}
