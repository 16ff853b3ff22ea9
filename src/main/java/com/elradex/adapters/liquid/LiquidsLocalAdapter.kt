/*
 * Runs the sorted list of saved liquids and works out each row's figures. It remembers at most one
 * expanded liquid by uid, and getItemViewType uses that uid to choose the expanded or collapsed
 * layout, so changing the uid and notifying the rows is enough to switch their layouts. The batch
 * overrides are plain fields that only take effect when a row is next bound, since holders call
 * results(), batchMl() and batchStrength() during binding. Holders use the public DAOs and the
 * activity directly.
 */
package com.elradex.adapters.liquid

import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elradex.MainApplication
import com.elradex.R
import com.elradex.adapters.LocalItemAdapter
import com.elradex.cloud.adapters.ScrollHandler
import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao
import com.elradex.database.SteepingDao
import com.elradex.databinding.LiquidLocalCollapsedBinding
import com.elradex.databinding.LiquidLocalExpandedBinding
import com.elradex.models.Liquid
import com.elradex.models.Result
import com.elradex.utils.VapeUtils
import com.elradex.utils.addSummary
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter

/**
 * Saved liquids, one expanded at a time. Each row's results are worked out for the batch: the
 * custom one (setBatchMl, setBatchStrength) when set, otherwise the liquid's own amount and
 * target strength.
 */
class LiquidsLocalAdapter(val activity: AppCompatActivity,
                          private val scrollHandler: ScrollHandler,
                          val liquidsDao: LiquidsDao,
                          val flavorsDao: FlavorsDao,
                          val steepingDao: SteepingDao,
                          comparator: Comparator<Liquid>)
    : LocalItemAdapter<Liquid>(activity, Liquid::class.java, comparator) {

    /**
     * Passed to VapeUtils when the results are computed.
     */
    private val preferences = MainApplication.get(activity).applicationComponent.sharedPreferences
    /**
     * 0 means no custom volume; any value above 0 overrides every liquid's amount.
     */
    private var batchMl = 0.0
    /**
     * -1 means no custom strength; because the test is ">= 0", a custom strength of 0 is valid and
     * is used.
     */
    private var batchStrength = -1.0
    private var expandedUid: String? = null

    /** A custom batch volume; 0 or less gives each liquid its own amount again. */
    fun setBatchMl(ml: Double) {
        batchMl = ml
    }

    /** A custom nicotine strength; below 0 gives each liquid its own target strength again. */
    fun setBatchStrength(strength: Double) {
        batchStrength = strength
    }

    /**
     * With the custom volume set to 0, a liquid of 60 ml uses 60; with it set to 30, every liquid
     * uses 30.
     */
    fun batchMl(liquid: Liquid) = if (batchMl > 0) batchMl else liquid.amount

    fun batchStrength(liquid: Liquid) = if (batchStrength >= 0) batchStrength else liquid.targetStrength

    /** The liquid's result rows for the batch, the total last. */
    fun results(liquid: Liquid): List<Result> =
            VapeUtils.generateResults(activity, preferences, flavorsDao, liquid, batchMl(liquid), batchStrength(liquid)).addSummary(activity)

    /**
     * The layout ids themselves serve as view types, and onCreateViewHolder reads them back the
     * same way.
     */
    override fun getItemViewType(position: Int) =
            if (getItem(position).uid == expandedUid) R.layout.liquid_local_expanded else R.layout.liquid_local_collapsed

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): SortedListAdapter.ViewHolder<out Liquid> =
            if (viewType == R.layout.liquid_local_expanded) ExpandedLiquidLocalVH(LiquidLocalExpandedBinding.inflate(inflater, parent, false), this)
            else CollapsedLiquidLocalVH(LiquidLocalCollapsedBinding.inflate(inflater, parent, false), this)

    /** Expands the row at position and collapses the one expanded before. */
    fun expand(position: Int) {
        // The uid is looked up to find where the previously expanded row is now, since positions
        // can change while the uid stays the same.
        val previous = (0 until itemCount).firstOrNull { getItem(it).uid == expandedUid }
        expandedUid = getItem(position).uid
        // Both rows are notified, so one is rebound with the collapsed layout and the other with
        // the expanded one.
        previous?.let { notifyItemChanged(it) }
        notifyItemChanged(position)
        // Scrolls so that the newly expanded row comes into view.
        scrollHandler.smoothScrollTo(position)
    }

    fun collapse(position: Int) {
        // Only this row is notified, because it is the only one that was expanded.
        expandedUid = null
        notifyItemChanged(position)
    }

    /** Puts a changed copy of a liquid in the place of the one shown. */
    fun replace(shown: Liquid, changed: Liquid) = edit().remove(shown).add(changed).commit()
}
