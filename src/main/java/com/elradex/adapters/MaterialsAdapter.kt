/*
 * Lists the user's custom wire materials, loaded from the DAO when the adapter is built or
 * replaced through setList. Each row works out ohms per meter from the material's resistivity and
 * diameter. CigMath then derives ohms per foot from that value and AWG from the diameter. The
 * holder is set on its binding, so the layout's remove button calls remove, which takes the
 * material out of both the list and the DAO.
 */
package com.elradex.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elradex.database.MaterialsDao
import com.elradex.databinding.WireRowBinding
import com.elradex.models.Material
import com.elradex.utils.CigMath
import java.util.Locale

/**
 * The custom wire materials, each with its Ω/m, Ω/ft, diameter and AWG; a row's remove button
 * deletes the material.
 */
class MaterialsAdapter(private val materialsDao: MaterialsDao) : RecyclerView.Adapter<MaterialsAdapter.CustomRecyclerViewHolder>() {

    private var list: MutableList<Material> = materialsDao.customMaterialList.toMutableList()

    inner class CustomRecyclerViewHolder(val binding: WireRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun remove() {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // Removes the material from the list first and passes that same object on, so the DAO
            // deletes exactly the material shown at that position.
            materialsDao.removeObject(list.removeAt(position))
            notifyItemRemoved(position)
        }
    }

    fun setList(newList: List<Material>) {
        list = newList.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomRecyclerViewHolder {
        val binding = WireRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomRecyclerViewHolder(binding).also { binding.holder = it }
    }

    override fun onBindViewHolder(holder: CustomRecyclerViewHolder, position: Int) {
        val material = list[position]
        val ohmPerMeter = CigMath.getResistancePerMeterBasedOn(material.resistivity, material.diameter)
        with(holder.binding) {
            tvWireName.text = material.name
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device language is.
            tvWireOhmPerMeter.text = String.format(Locale.ENGLISH, "%.2f Ω/m", ohmPerMeter)
            tvWireOhmPerFoot.text = String.format(Locale.ENGLISH, "%.2f Ω/ft", CigMath.getOhmPerFootBasedOn(ohmPerMeter))
            tvWireMm.text = String.format(Locale.ENGLISH, "%.3f mm", material.diameter)
            tvWireAwg.text = String.format(Locale.ENGLISH, "%s AWG", CigMath.getAwgBasedOn(material.diameter))
            executePendingBindings()
        }
    }

    override fun getItemCount() = list.size
}
