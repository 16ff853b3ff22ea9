/*
 * Lists wire materials with their details folded under the name. onBindViewHolder builds one text
 * from up to four sections and shows it only for positions in expanded. A click on the row flips
 * that set, calls onExpand when the row opens and rebinds the row.
 */
package com.elradex.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elradex.R
import com.elradex.models.MaterialProperty

/**
 * Wire materials: the name shows, a tap opens or closes the alloys, properties, pros and cons and
 * hands the row's position to [onExpand].
 */
class MaterialsPropsAdapter(private val materials: Array<MaterialProperty>,
                            private val onExpand: (Int) -> Unit) : RecyclerView.Adapter<MaterialsPropsAdapter.CustomRecyclerViewHolder>() {

    private val expanded = mutableSetOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CustomRecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.material_row, parent, false))

    override fun onBindViewHolder(holder: CustomRecyclerViewHolder, position: Int) {
        val material = materials[position]
        val resources = holder.itemView.resources
        holder.tvName.text = material.name
        // Alloys may be null, and then listOfNotNull drops that section so no empty heading shows.
        // The other three sections are always present. A blank line separates the sections.
        holder.tvDetails.text = listOfNotNull(
                material.alloys?.let { section(resources.getString(R.string.material_alloys), it) },
                section(resources.getString(R.string.material_properties), material.properties),
                section(resources.getString(R.string.material_pros), material.pros),
                section(resources.getString(R.string.material_cons), material.cons)).joinToString("\n\n")
        holder.tvDetails.visibility = if (position in expanded) View.VISIBLE else View.GONE
    }

    /**
     * Each line becomes a bullet on its own line after the title. For example, "Pros" with [a, b]
     * gives "Pros\n• a\n• b". An empty array leaves only the title.
     */
    private fun section(title: String, lines: Array<String>) = title + lines.joinToString("") { "\n\u2022 $it" }

    override fun getItemCount() = materials.size

    inner class CustomRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvDetails: TextView = view.findViewById(R.id.tvDetails)

        init {
            view.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    if (!expanded.remove(position)) {
                        expanded.add(position)
                        onExpand(position)
                    }
                    notifyItemChanged(position)
                }
            }
        }
    }
}
