/*
 * Shows each Flavor as a row with a checkbox, its name and its amount, kept in order by the
 * supplied comparator. Selection is held as flavor uids in the selectedItems set that the caller
 * passes in, so the caller reads the picks from that same set. Tapping a row adds or removes the
 * bound flavor's uid there. performBind must run before any tap, because it sets the lateinit
 * flavor that select reads.
 */
package com.elradex.fragments.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import com.elradex.R
import com.elradex.models.Flavor
import java.util.Comparator
import java.util.HashSet
import java.util.Locale

class PickFlavoursAdapter(val activity: Activity, comparator: Comparator<Flavor>, val selectedItems: HashSet<String>) : SortedListAdapter<Flavor>(activity, Flavor::class.java, comparator) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): SortedListAdapter.ViewHolder<out Flavor> {
        val view = inflater.inflate(R.layout.fragment_flavor, parent, false)
        return FlavorViewHolder(view)
    }

    inner class FlavorViewHolder(val view: View) : SortedListAdapter.ViewHolder<Flavor>(view) {
        val cbFlavorSelected: CheckBox = view.findViewById<View>(R.id.checkBoxFlavorSelected) as CheckBox
        val tvFlavorName: TextView
        val tvFlavorAmount: TextView
        lateinit var flavor: Flavor

        init {
            tvFlavorName = view.findViewById<View>(R.id.textViewFlavorName) as TextView
            tvFlavorAmount = view.findViewById<View>(R.id.textViewFlavorAmount) as TextView
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    select()
                }
            })
        }

        // Toggles the flavor's selection and its checkbox
        private fun select() {
            // Membership of the uid decides the direction, so a second tap on the same row undoes
            // the first.
            if (selectedItems.contains(flavor.uid)) {
                selectedItems.remove(flavor.uid)
                cbFlavorSelected.isChecked = false
            } else {
                selectedItems.add(flavor.uid)
                cbFlavorSelected.isChecked = true
            }
        }


        override fun performBind(item: Flavor) {
            this.flavor = item
            // View holders are reused for other flavors, so the checkbox is reset from the set on
            // every bind rather than keeping the previous row's state.
            cbFlavorSelected.isChecked = selectedItems.contains(flavor.uid)
            var flavorName = flavor.name
            // An empty manufacturer leaves the bare name; otherwise "Mint" with manufacturer
            // "Acme" shows as "Mint (Acme)".
            if (flavor.manufacturer.isNotEmpty()) {
                flavorName += " (" + flavor.manufacturer + ")"
            }
            tvFlavorName.text = flavorName
            // Locale.ENGLISH forces a dot as decimal separator whatever the device locale, e.g. an
            // amount of 3 gives " 3.0 ml".
            tvFlavorAmount.text = String.format(Locale.ENGLISH, " %.1f ml", flavor.amount)
        }
    }
}
