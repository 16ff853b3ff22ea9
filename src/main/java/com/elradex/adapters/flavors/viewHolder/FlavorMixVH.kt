/*
 * Shows one flavor as a read-only mix row: its name, with the manufacturer in brackets when one is
 * set, and its amount as text. It reuses the preview holder and takes its views from the generated
 * binding. It is filled through the base bindView(flavor), which stores the flavor and then calls
 * the override here.
 */
package com.elradex.adapters.flavors.viewHolder

import android.widget.EditText
import android.widget.TextView
import android.widget.ViewSwitcher

import com.elradex.R
import com.elradex.adapters.flavors.FlavorAdapter
import com.elradex.adapters.flavors.viewHolder.preview.FlavorPreviewVH
import com.elradex.databinding.FlavorRowMixBinding

import java.util.Locale

class FlavorMixVH(binding: FlavorRowMixBinding, adapter: FlavorAdapter) : FlavorPreviewVH(binding.root, adapter) {


    private val switcherAmount: ViewSwitcher = binding.switcherAmount
    private val tvFlavorAmount: TextView = binding.tvFlavorAmount

    init {
        // Show the amount as read-only text instead of the edit field
        if (switcherAmount.currentView is EditText) {
            switcherAmount.showNext()
        }
    }

    private fun bindViews() {
        if (flavor.manufacturer.isNotEmpty())
            tvFlavorName.text = "${flavor.name} (${flavor.manufacturer})"
        else tvFlavorName.text = flavor.name

        // Locale.ENGLISH keeps a dot as the decimal separator on any device, so an amount of 4.0
        // shows as "4.0 ml".
        tvFlavorAmount.text = "%.1f ml".format(Locale.ENGLISH, flavor.amount)
    }


    override fun bindView() {
        super.bindView()
        this.flavor = flavor
        bindViews()
    }

    override fun toggle() {
        TODO("not implemented")
    }

    companion object {
        private val VIEW_TYPE_FLAVOR_MIX = R.layout.flavor_row_mix
    }
}
