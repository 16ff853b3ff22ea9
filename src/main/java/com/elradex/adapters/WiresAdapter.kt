/*
 * Shows the parts of one complex wire in a RecyclerView and nests another level for parts that are
 * complex themselves. The view type chooses between the two views. Both are built with the same
 * parent, controller and orientation, at a depth one more than this adapter's. add and remove
 * change the shared list and tell RecyclerView exactly which position changed.
 */
package com.elradex.adapters

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.elradex.NewCoilBroadcastSender
import com.elradex.models.Wire
import com.elradex.utils.CoilViewController
import com.elradex.views.ComplexWireView
import com.elradex.views.SingleWireView
import com.elradex.views.WireView

/**
 * The cores or the outers of one complex wire, one level deeper than [parent]: single wires get a
 * SingleWireView, wires with cores of their own a ComplexWireView. Edits change [list] itself.
 */
class WiresAdapter(private val list: ArrayList<Wire>,
                   private val parent: ComplexWireView,
                   private val controller: CoilViewController,
                   private val deepLevel: Int,
                   private val sender: NewCoilBroadcastSender,
                   private val orientation: Int) : RecyclerView.Adapter<WiresAdapter.WireHolder>() {

    class WireHolder(val wireView: WireView<*>) : RecyclerView.ViewHolder(wireView)

    override fun getItemViewType(position: Int) = if (list[position].isComplex) COMPLEX else SINGLE

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): WireHolder {
        val view = if (viewType == COMPLEX) ComplexWireView(group.context, parent, controller, deepLevel + 1, sender, orientation)
        else SingleWireView(group.context, parent, controller, deepLevel + 1, orientation)
        // In a vertical list each wire takes the full width. In a horizontal list the layout
        // params are left as the view sets them.
        if (orientation == LinearLayoutManager.VERTICAL)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return WireHolder(view)
    }

    override fun onBindViewHolder(holder: WireHolder, position: Int) = holder.wireView.set(list[position])

    override fun getItemCount() = list.size

    fun add(wire: Wire) {
        list.add(wire)
        // The new wire is last, so its index is size - 1 after adding.
        notifyItemInserted(list.size - 1)
    }

    /** False when the wire is not in this list. */
    fun remove(wire: Wire): Boolean {
        // Matches by identity, not equals, so of two equal wires only the very one passed in is
        // removed.
        val index = list.indexOfFirst { it === wire }
        if (index == -1) return false
        list.removeAt(index)
        notifyItemRemoved(index)
        return true
    }

    companion object {
        private const val SINGLE = 0
        private const val COMPLEX = 1
    }
}
