/*
 * Shows liquids in a spinner using the platform's plain spinner rows. ArrayAdapter would show each
 * item's toString, so the text of both the closed view and the drop-down rows is replaced by the
 * liquid's name.
 */
package com.elradex.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.elradex.models.Liquid

/** Spinner rows that show liquids by name. */
class LiquidArrayAdapter(context: Context, liquids: List<Liquid>)
    : ArrayAdapter<Liquid>(context, android.R.layout.simple_spinner_item, liquids) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            named(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
            named(super.getDropDownView(position, convertView, parent), position)

    /**
     * Both platform layouts are a bare TextView, which is why the cast holds.
     */
    private fun named(view: View, position: Int) = view.apply { (this as TextView).text = getItem(position)!!.name }
}
