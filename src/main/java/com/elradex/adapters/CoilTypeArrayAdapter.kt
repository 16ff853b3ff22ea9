/*
 * Feeds a spinner with coil types and uses the same row for the closed spinner and its drop-down
 * list. Both getView and getDropDownView go through row, which reuses a recycled view when the
 * spinner offers one and otherwise inflates [layout]. It then fills the row's picture and name
 * from the item at that position.
 */
package com.elradex.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.elradex.R
import com.elradex.models.CoilType

/**
 * Coil types for a spinner: picture and name in [layout] (ids ivCoilType and tvCoilName).
 */
class CoilTypeArrayAdapter(context: Context, private val layout: Int, types: List<CoilType>)
    : ArrayAdapter<CoilType>(context, layout, types) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = row(position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View = row(position, convertView, parent)

    private fun row(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view already holds both ids, so it is only filled again and not inflated a
        // second time.
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        val type = getItem(position)!!
        view.findViewById<ImageView>(R.id.ivCoilType).setImageResource(type.image)
        view.findViewById<TextView>(R.id.tvCoilName).setText(type.name)
        return view
    }
}
