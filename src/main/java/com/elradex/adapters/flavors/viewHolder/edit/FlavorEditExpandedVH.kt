/*
 * Expanded edit row that adds optional price and ratio fields to the base name and percentage
 * editing. Binding clears the fields and shows the current values as hints, so an empty field
 * means keep the current value. Validation chains the base checks with the ratio and price checks,
 * and applyChanges writes only non-blank fields into the flavor. In the free version the ratio
 * field is made unfocusable, and tapping it shows the pro-feature prompt instead.
 */
package com.elradex.adapters.flavors.viewHolder.edit

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.elradex.R
import com.elradex.adapters.flavors.FlavorAdapter
import com.elradex.utils.Utils
import java.util.Locale

class FlavorEditExpandedVH(view: View, adapter: FlavorAdapter) : FlavorEditVH(view, adapter) {
    protected val etFlavorPrice: TextView = itemView.findViewById(R.id.etFlavorPrice)
    protected val etFlavorRatio: TextView = itemView.findViewById(R.id.etFlavorRatio)


    override fun onViewRecycled() {
        super.onViewRecycled()
        etFlavorPrice.setText("")
        etFlavorRatio.setText("")
    }

    @SuppressLint("SetTextI18n")
    override fun bindView() {
        super.bindView()
        etFlavorPrice.setOnEditorActionListener(onDoneClick)
        etFlavorRatio.setOnEditorActionListener(onDoneClick)
        etFlavorPrice.text = ""
        etFlavorRatio.text = ""
        // A price of 3.5 is hinted as 3.50, then the currency symbol, then /10ml; Locale.ENGLISH
        // keeps the dot decimal separator whatever the device locale.
        etFlavorPrice.hint = String.format(Locale.ENGLISH, "%.2f %s/10ml", flavor.price, context.getString(R.string.currency_symbol))
        etFlavorRatio.hint = String.format(Locale.ENGLISH, "%d %%", flavor.ratio)
        if (Utils.isFreeVersion()) {
            etFlavorRatio.setOnClickListener { Utils.showProVersionFeature(itemView, context) }
            etFlavorRatio.isCursorVisible = false
            etFlavorRatio.isFocusable = false
            etFlavorRatio.isFocusableInTouchMode = false
        }

    }

    override fun toggle() {
        adapter.collapse(adapterPosition)
    }

    /**
     * The && short-circuits, so once one check fails, the later fields get no error shown.
     */
    override fun validate(): Boolean {
        return super.validate() && validateRatio() && validatePrice()
    }

    private fun validateRatio(): Boolean {
        return if (etFlavorRatio.text.isEmpty()) true
        else {
            try {
                val ratio = etFlavorRatio.text.toString().toInt()
                // Accepts 0 to 100 inclusive: 150 and -5 fail, and 2.5 throws
                // NumberFormatException and fails too.
                if (ratio < 0 || ratio > 100) {
                    etFlavorRatio.error = context.getString(R.string.invalid_value)
                    false
                } else true
            } catch (e: NumberFormatException) {
                etFlavorRatio.error = context.getString(R.string.invalid_value)
                false
            }
        }
    }

    private fun validatePrice(): Boolean {
        return if (etFlavorPrice.text.isEmpty()) true
        else {
            try {
                val price = etFlavorPrice.text.toString().toDouble()
                // Written as a negated comparison so that NaN, which the text NaN parses to, is
                // rejected as well as negatives.
                if (!(price >= 0)) {
                    etFlavorPrice.error = context.getString(R.string.invalid_value)
                    false
                } else true
            } catch (e: NumberFormatException) {
                etFlavorPrice.error = context.getString(R.string.invalid_value)
                false
            }
        }
    }

    override fun applyChanges() {
        super.applyChanges()
        if (!etFlavorRatio.text.isBlank()) flavor.ratio = etFlavorRatio.text.toString().toInt()
        if (!etFlavorPrice.text.isBlank()) flavor.price = etFlavorPrice.text.toString().toDouble()
    }


}
