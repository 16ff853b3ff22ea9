/*
 * Lists the flavor stock sorted by the comparator, in one of two row styles. isDetailed picks the
 * style. The layout id also serves as the view type, so changing the style makes every row be
 * created again with the other layout. cachedLiquidRecipes keeps the saved liquids read from the
 * DAO and changes only when refreshCachedLiquidRecipes is called. Every holder is cleared before
 * each bind and on recycling, so nothing from an earlier flavor stays on the row.
 */
package com.elradex.adapters.flavorLobby

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elradex.R
import com.elradex.adapters.LocalItemAdapter
import com.elradex.database.LiquidsDao
import com.elradex.fragments.FlavorFragment
import com.elradex.models.Flavor
import com.elradex.models.Liquid
import com.elradex.viewholders.flavor.FlavorDetailsVH
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import java.util.Locale

/**
 * The flavor stock: compact rows (name, manufacturer, amount) or detailed ones that add the
 * percentage, price, sync state and the liquids the flavor is used in. A tap opens the editor.
 */
class FlavorLobbyAdapter(val activity: FragmentActivity, private val liquidsDao: LiquidsDao, showCase: Boolean, comparator: Comparator<Flavor>)
    : LocalItemAdapter<Flavor>(activity, Flavor::class.java, comparator) {

    var isDetailed: Boolean = showCase
        set(value) {
            field = value
            // A changed style needs every row rebound, since each row's view type depends on it.
            notifyDataSetChanged()
        }

    /** The saved liquids, read once per refresh rather than once per row. */
    var cachedLiquidRecipes: List<Liquid> = liquidsDao.allObjectsList
        private set

    fun refreshCachedLiquidRecipes() {
        cachedLiquidRecipes = liquidsDao.allObjectsList
    }

    /**
     * Using the layout id as the view type lets onCreateViewHolder inflate it directly.
     */
    override fun getItemViewType(position: Int) = if (isDetailed) R.layout.flavor_lobby_detailed_row else R.layout.flavor_lobby_row

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): SortedListAdapter.ViewHolder<out Flavor> {
        val view = inflater.inflate(viewType, parent, false)
        return if (viewType == R.layout.flavor_lobby_detailed_row) FlavorDetailsVH(view, this) else FlavorVH(view, this)
    }

    override fun onBindViewHolder(holder: SortedListAdapter.ViewHolder<out Flavor>, position: Int) {
        (holder as FlavorVH).clearData()
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: SortedListAdapter.ViewHolder<out Flavor>) {
        (holder as FlavorVH).clearData()
        super.onViewRecycled(holder)
    }

    open class FlavorVH(itemView: View, val adapter: FlavorLobbyAdapter) : SortedListAdapter.ViewHolder<Flavor>(itemView) {
        val context: Context = itemView.context
        /**
         * Set in performBind, which the base adapter runs on every bind, so a click opens the
         * editor for the flavor bound now.
         */
        lateinit var flavor: Flavor

        private val tvFlavorName: TextView = itemView.findViewById(R.id.tvFlavorName)
        private val tvFlavorManufacturer: TextView = itemView.findViewById(R.id.tvFlavorManufacturer)
        private val tvFlavorAmount: TextView = itemView.findViewById(R.id.tvFlavorAmount)

        init {
            itemView.setOnClickListener {
                // Opens the editor as a dialog for the flavor the row shows now.
                FlavorFragment.newInstance(flavor).show(adapter.activity.supportFragmentManager, "flavorDialog")
            }
        }

        /** Drops what the previous bind attached. */
        open fun clearData() {}

        override fun performBind(item: Flavor) {
            flavor = item
            tvFlavorName.text = item.name
            tvFlavorManufacturer.text = item.manufacturer
            tvFlavorAmount.text = String.format(Locale.ENGLISH, "%.1f ml", item.amount)
        }
    }
}
