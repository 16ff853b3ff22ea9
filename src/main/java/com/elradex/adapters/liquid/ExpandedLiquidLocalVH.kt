/*
 * Binds the expanded row of a saved liquid and carries out its actions. On each bind the holder
 * refills its result list with the adapter's current batch figures, rebuilds the stock warnings
 * and the steeping list, and corrects the sync icon. Changing actions (delete, consume, rate)
 * write through the adapter's DAOs, update the adapter's sorted list or the row, and post refresh
 * events so that other screens reload. Every action uses the liquid last bound to this holder.
 */
package com.elradex.adapters.liquid

import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import com.elradex.R
import com.elradex.activity.EditRecipeActivity
import com.elradex.core.extensions.setVisible
import com.elradex.databinding.LiquidLocalExpandedBinding
import com.elradex.events.EventRefreshFlavors
import com.elradex.events.EventRefreshRecipes
import com.elradex.features.steeping.SteepingAdapter
import com.elradex.features.steeping.SteepingLiquidDialogFragment
import com.elradex.models.Author
import com.elradex.models.Liquid
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.TransactionHolder
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * A saved liquid opened up: description, the batch's result rows, flavors short in the stock, its
 * steepings, and the actions (share, steep, consume, rate, edit, delete, remove from the cloud).
 * A tap on the header collapses it.
 */
class ExpandedLiquidLocalVH(private val binding: LiquidLocalExpandedBinding, adapter: LiquidsLocalAdapter)
    : LiquidLocalVH(binding.root, adapter) {

    /**
     * One compact results list per holder; it starts empty and is filled on each bind.
     */
    private val resultRows = ResultsAdapter(context, emptyList(), true)

    init {
        // The holder and the adapter are both exposed to the layout's binding expressions.
        binding.holder = this
        binding.adapter = adapter
        binding.recyclerViewResults.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the inner lists move with the outer list instead of scrolling
        // on their own.
        binding.recyclerViewResults.isNestedScrollingEnabled = false
        binding.recyclerViewResults.adapter = resultRows
        binding.rvSteepingLiquids.layoutManager = LinearLayoutManager(context)
        binding.rvSteepingLiquids.isNestedScrollingEnabled = false
        // Clears the expanded uid so that the row is bound with the collapsed layout again.
        binding.collapseExpand.setOnClickListener { adapter.collapse(adapterPosition) }
        binding.btnShowLiquidOptions.setOnClickListener { showOptions(it) }
        binding.btnEditNote.setOnClickListener { edit() }
    }

    override fun performBind(item: Liquid) {
        super.performBind(item)
        binding.tvLiquidName.text = item.name
        bindDate(binding.tvLiquidLastTimeModified)
        binding.tvDescription.text = item.description
        binding.tvDescription.setVisible(item.description.isNotBlank())
        binding.tvLiquidRating.text = item.rating.toString()
        // Results are worked out again on every bind, so a change to the adapter's batch volume or
        // strength shows up once the row is rebound.
        resultRows.replace(adapter.results(item))
        bindStock()
        bindSteepings()
        bindSync(binding.vsLiquidSync)
    }

    private fun bindStock() {
        val missing = missingFlavors()
        val low = lowFlavors()
        // Both texts are formatted even when their list is empty; the visibility calls below then
        // hide them.
        binding.tvInsufficient.text = context.getString(R.string.flavors_not_in_stock, missing.joinToString { it.name })
        binding.tvLow.text = context.getString(R.string.flavors_low_in_stock, low.joinToString { it.name })
        binding.ivInsufficient.setVisible(missing.isNotEmpty())
        binding.tvInsufficient.setVisible(missing.isNotEmpty())
        binding.ivLow.setVisible(low.isNotEmpty())
        binding.tvLow.setVisible(low.isNotEmpty())
        // The container is shown when at least one of the two warnings applies.
        binding.flavorsRemainingContainer.setVisible(missing.isNotEmpty() || low.isNotEmpty())
    }

    private fun bindSteepings() {
        // Every stored steeping is scanned on each bind and only those of this liquid are kept.
        val steepings = adapter.steepingDao.allObjectsList.filter { it.liquidUid == liquid.uid }
        // A new adapter is made on every bind, sorting the steepings by end date with the earliest
        // first.
        val steepingAdapter = SteepingAdapter(adapter.activity, adapter.steepingDao, adapter.liquidsDao, compareBy { it.endDate })
        binding.rvSteepingLiquids.adapter = steepingAdapter
        // The filtered steepings are written in one committed edit, replacing whatever the new
        // adapter held.
        steepingAdapter.edit().replaceAll(steepings).commit()
        // The list is hidden when the liquid has no steepings.
        binding.rvSteepingLiquids.setVisible(steepings.isNotEmpty())
    }

    private fun showOptions(anchor: View) = PopupMenu(context, anchor).apply {
        menuInflater.inflate(R.menu.liquid_local_popup_menu, menu)
        setOnMenuItemClickListener {
            // Only the delete item is acted on here, but the click is always reported as handled.
            if (it.itemId == R.id.delete) delete()
            true
        }
    }.show()

    /** Opens the liquid in the blender to be changed and saved again. */
    private fun edit() {
        // The liquid itself goes to the editor through TransactionHolder; the intent carries only
        // the coil flag and the name.
        TransactionHolder.liquid = liquid
        context.startActivity(Intent(context, EditRecipeActivity::class.java)
                .putExtra(EditRecipeActivity.IS_COIL, false)
                .putExtra(EditRecipeActivity.RECIPE_NAME, liquid.name))
    }

    private fun delete() {
        AlertDialog.Builder(context)
                .setTitle(R.string.recipe_dialog_title)
                .setMessage(context.getString(R.string.delete_liquid_question, liquid.name))
                .setPositiveButton(R.string.recipe_dialog_remove) { _, _ ->
                    if (liquid.author != Author.LOCAL) FirebaseUtil.removeLiquid(liquid)
                    // The local record is deleted first, then the row is removed from the sorted
                    // list, and then recipe screens are told to reload.
                    adapter.liquidsDao.removeObject(liquid)
                    adapter.edit().remove(liquid).commit()
                    EventBus.getDefault().post(EventRefreshRecipes())
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    fun share() {
        // Blank parts are dropped, so a liquid with an empty description yields just its name and
        // a newline before the result rows.
        val text = listOf(liquid.name, liquid.description).filter { it.isNotBlank() }.joinToString("\n") + "\n" +
                adapter.results(liquid).joinToString("") { it.toString() }
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_via)))
    }

    fun onSteepLiquidClick(view: View) {
        SteepingLiquidDialogFragment.newInstance(liquid).show(adapter.activity.supportFragmentManager, SteepingLiquidDialogFragment.TAG)
    }

    /** Asks, then takes the batch's share of each flavor out of the stock. */
    fun tryToconsume() {
        // The batch volume comes from the adapter, either the custom volume or the liquid's own
        // amount.
        val ml = adapter.batchMl(liquid)
        // Each flavor's share is percentage × ml / 100, so 5 % of a 30 ml batch is listed as "1.50
        // ml".
        val lines = liquid.flavors.joinToString("\n") { String.format(Locale.ENGLISH, "%s: %.2f ml", it.name, it.percentage * ml / 100) }
        AlertDialog.Builder(context)
                .setTitle(R.string.consume_flavors)
                .setMessage(lines)
                .setPositiveButton(R.string.consume) { _, _ ->
                    liquid.flavors.forEach {
                        // A flavor that cannot be consumed only produces a toast; the remaining
                        // flavors are still taken from the stock.
                        if (!adapter.flavorsDao.consumeFlavor(it.uid, it.percentage * ml / 100))
                            Toast.makeText(context, context.getString(R.string.flavor_not_in_stock, it.name), Toast.LENGTH_SHORT).show()
                    }
                    EventBus.getDefault().post(EventRefreshFlavors())
                    // Rebinding the row updates the missing and low warnings to match the reduced
                    // stock.
                    adapter.notifyItemChanged(adapterPosition)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    fun onRateLiquidClock(view: View) {
        val ratingBar = RatingBar(context).apply {
            numStars = 5
            // A step size of 1 allows only whole stars, so the integer conversion below loses
            // nothing.
            stepSize = 1f
            rating = liquid.rating.toFloat()
        }
        val frame = FrameLayout(context).apply {
            addView(ratingBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        AlertDialog.Builder(context)
                .setTitle(R.string.rate_liquid)
                .setView(frame)
                .setPositiveButton(R.string.save) { _, _ ->
                    val shown = liquid
                    // The stored copy is preferred over the shown one; if the DAO has none, the
                    // shown object itself is changed and saved.
                    val rated = adapter.liquidsDao.getObject(shown.uid) ?: shown
                    rated.rating = ratingBar.rating.toInt()
                    adapter.liquidsDao.putObject(rated)
                    // The shown object is swapped for the rated one in the adapter's sorted list,
                    // so its position follows the comparator again.
                    adapter.replace(shown, rated)
                    EventBus.getDefault().post(EventRefreshRecipes())
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    fun removeFromCloud() {
        // The icon switches to not synced straight away, without waiting for the removal to
        // complete.
        FirebaseUtil.removeLiquid(liquid)
        showSynced(binding.vsLiquidSync, false)
    }
}
