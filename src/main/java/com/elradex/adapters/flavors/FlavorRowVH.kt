package com.elradex.adapters.flavors

import android.support.v7.widget.RecyclerView
import android.view.View

import com.elradex.models.Flavor

abstract class FlavorRowVH(itemView: View, val adapter: FlavorAdapter) : RecyclerView.ViewHolder(itemView) {

    protected lateinit var flavor: Flavor
    abstract fun bindView()
    abstract fun toggle()
    abstract fun onViewRecycled()
    /**
     * Sets flavor before the abstract bindView, which reads the lateinit property.
     */
    fun bindView(flavor: Flavor) {
        this.flavor = flavor
        bindView()
    }

    open fun removeFlavor() {
        // Uses the position at call time, not the one from binding; a row already removed has none.
        if (adapterPosition != RecyclerView.NO_POSITION) adapter.remove(adapterPosition)
    }

}
