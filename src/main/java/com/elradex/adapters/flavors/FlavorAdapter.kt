/*
 * Drives a RecyclerView of flavors where each row is drawn in one of four layouts, chosen by
 * whether its uid is marked expanded and whether it is marked for editing. Both marks live in maps
 * keyed by uid and are changed by the expand, collapse and edit-mode methods. getItemViewType
 * reads the maps, and onCreateViewHolder inflates the matching layout and holder. Changes to rows
 * or amounts call calculate, which forwards to the listener so totals such as totalAmount can be
 * read again.
 */
package com.elradex.adapters.flavors

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.elradex.R
import com.elradex.adapters.flavors.viewHolder.FlavorMixVH
import com.elradex.adapters.flavors.viewHolder.edit.FlavorEditCollapsedVH
import com.elradex.adapters.flavors.viewHolder.edit.FlavorEditExpandedVH
import com.elradex.adapters.flavors.viewHolder.preview.FlavorPreviewCollapsedVH
import com.elradex.adapters.flavors.viewHolder.preview.FlavorPreviewExpandedVH
import com.elradex.databinding.FlavorRowMixBinding
import com.elradex.models.Flavor

class FlavorAdapter(var context: Context, val type: String, var list: MutableList<Flavor>, private val calculateListener: OnMixCallbacks) : RecyclerView.Adapter<FlavorRowVH>() {


    /**
     * Only the presence of a key counts: a uid in this map means expanded, and collapsing removes
     * the key rather than storing false.
     */
    val stateMap: MutableMap<String, Boolean> = HashMap()
    val editModeMap: MutableMap<String, Boolean> = HashMap()

    fun addFlavor(flavor: Flavor) {
        list.add(flavor)
        // This runs after the add, so the new row sits at the old size; with three flavors the
        // insert is reported at position 3.
        notifyItemInserted(list.size - 1)
        calculate()
    }

    fun calculate() {
        calculateListener.onCalculate()
    }


    fun collapse(position: Int) {
        stateMap.remove(list[position].uid)
        notifyItemChanged(position)
    }

    /**
     * The list forms of collapse, expand and edit mode only change the maps and send no
     * notification, so the caller has to notify the adapter before the rows redraw.
     */
    fun collapse(list: List<Flavor>) {
        for (flavor in list)  stateMap.remove(flavor.uid)

    }

    fun disableEditMode(position: Int) {
        editModeMap.remove(list[position].uid)
        notifyItemChanged(position)
        calculate()
    }

    fun disableEditMode(list: List<Flavor>) {
        for (flavor in list)  editModeMap.remove(flavor.uid)

    }

    fun enableEditMode(position: Int) {
        editModeMap[list[position].uid] = true
        notifyItemChanged(position)
        calculate()
    }

    fun enableEditMode(list: List<Flavor>) {
        for (flavor in list)  editModeMap[flavor.uid] = true

    }

    fun expand(position: Int) {
        stateMap[list[position].uid] = true
        notifyItemChanged(position)

    }

    fun expand(list: List<Flavor>) {
        for (flavor in list)  stateMap[flavor.uid] = true
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // A uid present in both maps gives the expanded edit layout, and one present in neither
        // gives the collapsed preview layout.
        return if (stateMap[list[position].uid] != null) {
            if (editModeMap[list[position].uid] != null) {
                VIEW_TYPE_FLAVOR_EXPANDED_EDIT
            } else {
                VIEW_TYPE_FLAVOR_EXPANDED_PREViEW
            }
        } else {
            if (editModeMap[list[position].uid] != null) {
                VIEW_TYPE_FLAVOR_COLLAPSED_EDIT
            } else {
                VIEW_TYPE_FLAVOR_COLLAPSED_PREVIEW
            }
        }
    }

    val totalAmount: Double
        get() {
            // Adds up every flavor's amount, so an empty list gives 0.0 and amounts of 1.5 and 2.0
            // give 3.5.
            var amount = 0.0
            for (flavor in list) {
                amount += flavor.amount
            }
            return amount
        }

    fun notifyValueChanged(adapterPosition: Int) {
        notifyItemChanged(adapterPosition)
        calculate()
    }

    override fun onBindViewHolder(holder: FlavorRowVH, position: Int) {
        holder.bindView(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlavorRowVH {
        val layoutInflater = LayoutInflater.from(parent.context)

        // The view type is itself a layout resource id, so it is inflated directly before the
        // holder class is chosen.
        val view = layoutInflater.inflate(viewType, parent, false)
        return when (viewType) {
            VIEW_TYPE_FLAVOR_EXPANDED_PREViEW -> FlavorPreviewExpandedVH(view, this)
            VIEW_TYPE_FLAVOR_COLLAPSED_PREVIEW -> FlavorPreviewCollapsedVH(view, this)
            VIEW_TYPE_FLAVOR_EXPANDED_EDIT -> FlavorEditExpandedVH(view, this)
            VIEW_TYPE_FLAVOR_COLLAPSED_EDIT -> FlavorEditCollapsedVH(view, this)
            else -> FlavorMixVH(FlavorRowMixBinding.inflate(layoutInflater, parent, false), this)
        }

    }

    override fun onViewRecycled(holder: FlavorRowVH) {
        super.onViewRecycled(holder)
    }

    fun remove(position: Int) {
        // The uid is read before removeAt because afterwards the position points at the next
        // flavor or past the end.
        stateMap.remove(list[position].uid)
        list.removeAt(position)
        notifyItemRemoved(position)
        calculate()
    }

    fun replace(flavors: MutableList<Flavor>?) {
        if (flavors == null) return
        // The new list is kept by reference and the maps are not cleared, so a flavor whose uid is
        // still present keeps its marks; a null list leaves everything unchanged.
        this.list = flavors
        notifyDataSetChanged()
    }

    companion object {

        private val VIEW_TYPE_FLAVOR_EXPANDED_PREViEW = R.layout.flavor_row_expanded_preview
        private val VIEW_TYPE_FLAVOR_COLLAPSED_PREVIEW = R.layout.flavor_row_collapsed_preview
        private val VIEW_TYPE_FLAVOR_COLLAPSED_EDIT = R.layout.flavor_row_collapsed_edit
        private val VIEW_TYPE_FLAVOR_EXPANDED_EDIT = R.layout.flavor_row_expanded_edit
        val TYPE_MIXER = "mixer"
        val TYPE_BLENDER = "blender"

    }


}
