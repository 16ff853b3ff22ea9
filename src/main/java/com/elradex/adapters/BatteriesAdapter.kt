/*
 * Binds a list of batteries to RecyclerView rows through data binding. Each holder puts itself
 * into its binding as holder so the layout can reach onClick. onClick maps the holder's current
 * position back to the list.
 */
package com.elradex.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elradex.databinding.BatteryRowBinding
import com.elradex.models.Battery

/**
 * Battery rows (image, brand, model, capacity); a tap on the image hands the battery to [onPick].
 */
class BatteriesAdapter(private val batteries: List<Battery>,
                       private val onPick: (Battery) -> Unit) : RecyclerView.Adapter<BatteriesAdapter.CustomRecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CustomRecyclerViewHolder(BatteryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CustomRecyclerViewHolder, position: Int) {
        val battery = batteries[position]
        holder.binding.ivBattery.setImageResource(battery.imgPath)
        holder.binding.tvBrand.text = battery.brand
        holder.binding.tvModel.text = battery.model
        // Capacity is shown as its plain number, with no unit added.
        holder.binding.tvCapacity.text = battery.capacity.toString()
    }

    override fun getItemCount() = batteries.size

    inner class CustomRecyclerViewHolder(val binding: BatteryRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.holder = this
        }

        fun onClick() {
            // adapterPosition is NO_POSITION while a row is being removed or is not yet laid out.
            // Taps in that state are dropped instead of indexing the list with -1.
            if (adapterPosition != RecyclerView.NO_POSITION) onPick(batteries[adapterPosition])
        }
    }
}
