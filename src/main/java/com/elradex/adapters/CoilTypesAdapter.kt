/*
 * Shows the coil types as fixed-width grid cells in the coil builder and passes a tapped type to
 * the builder fragment. Each holder is set on its row binding as holder, so the layout's click
 * calls onClick. onBindViewHolder stores the type on the holder and fills the picture, name,
 * difficulty, taste and pro badge.
 */
package com.elradex.adapters

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elradex.R
import com.elradex.databinding.CoilTypeRowBinding
import com.elradex.fragments.dialogs.CoilBuilderFragment
import com.elradex.models.CoilType
import com.elradex.utils.Utils

/**
 * The grid of coil types in the coil builder; a tap hands the type to [fragment].
 */
class CoilTypesAdapter(private val activity: Activity,
                       private val types: List<CoilType>,
                       private val cellWidth: Int,
                       private val fragment: CoilBuilderFragment) : RecyclerView.Adapter<CoilTypesAdapter.CustomRecyclerViewHolder>() {

    inner class CustomRecyclerViewHolder(val binding: CoilTypeRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by onBindViewHolder on every bind, so onClick hands over the type of the row as it
         * is bound now.
         */
        lateinit var type: CoilType

        fun onClick() = fragment.withType(type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomRecyclerViewHolder {
        val binding = CoilTypeRowBinding.inflate(LayoutInflater.from(activity), parent, false)
        // Each cell takes the width the caller worked out, whatever the layout file says. Because
        // inflate got a parent, the root already has layout params to change.
        binding.root.layoutParams.width = cellWidth
        return CustomRecyclerViewHolder(binding).also { binding.holder = it }
    }

    override fun onBindViewHolder(holder: CustomRecyclerViewHolder, position: Int) {
        val type = types[position]
        holder.type = type
        with(holder.binding) {
            ivCoilType.setImageResource(type.image)
            tvCoilName.setText(type.name)
            textViewDifficult.text = activity.getString(R.string.coil_difficulty, type.difficulty)
            textViewCoilTaste.text = activity.getString(R.string.coil_taste, type.taste)
            tvProRequired.visibility = if (type.proRequired && Utils.isFreeVersion()) android.view.View.VISIBLE else android.view.View.GONE
            // Applies the bindings at once, so the row has its final content before RecyclerView
            // measures it.
            executePendingBindings()
        }
    }

    override fun getItemCount() = types.size
}
