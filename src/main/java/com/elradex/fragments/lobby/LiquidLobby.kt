/*
 * Shows the locally stored liquid recipes on top of the generic LobbyFragment, which gets the view
 * model, resource ids, sort preference key and the three offered sort types from here.
 * createAdapter builds a LiquidsLocalAdapter from DAOs injected through Koin and the current
 * comparator. setupComparator turns the selected sortType into that comparator. Menu actions
 * trigger a cloud sync, a sort change, or a dialog that writes a custom batch volume and strength
 * into the adapter and redraws the list.
 */
package com.elradex.fragments.lobby

import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.EditText
import com.elradex.R
import com.elradex.VapeComparable
import com.elradex.adapters.LocalItemAdapter
import com.elradex.adapters.liquid.LiquidsLocalAdapter
import com.elradex.cloud.adapters.ScrollHandler
import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao
import com.elradex.database.SteepingDao
import com.elradex.models.Liquid
import org.koin.android.architecture.ext.viewModel
import org.koin.android.ext.android.inject

class LiquidLobby : LobbyFragment<Liquid, LiquidLobbyViewModel>(), ScrollHandler,VapeComparable {


    override val viewModel: LiquidLobbyViewModel by viewModel()
    override val LAST_USED_SORT_KEY: String = "liquids_local_sort"
    override val NATIVE_AD_UNIT_ID: Int = R.string.native_ad_liquid_lobby
    override val EMPTY_LIST_STRING_ID: Int = R.string.none_liquid_recipes_in_lobby
    override val MENU_ID: Int = R.menu.menu_liquid_lobby
    override val BANNER_ID: Int = R.string.banner_lobby_liquids
    override val SORT_TYPES: Array<LocalItemAdapter.Companion.SortType> = arrayOf(
            LocalItemAdapter.Companion.SortType.DATE,
            LocalItemAdapter.Companion.SortType.NAME,
            LocalItemAdapter.Companion.SortType.RATING)

    /**
     * Intentionally empty, so a smooth scroll requested by stable id does nothing in this lobby.
     */
    override fun setSmoothScrollStableId(stableId: Long) {

    }

    /**
     * The DAOs are resolved lazily via Koin inside the method, and the adapter receives the
     * comparator field as it stands when this runs.
     */
    override fun createAdapter(): LocalItemAdapter<Liquid> {
        val steepingDao: SteepingDao by inject()
        val liquidsDao: LiquidsDao by inject()
        val flavorsDao: FlavorsDao by inject()
        return LiquidsLocalAdapter(activity as AppCompatActivity, this,
                liquidsDao, flavorsDao, steepingDao,
                comparator)
    }


    /**
     * Maps each entry of SORT_TYPES to an ordering; any other sort type throws.
     */
    override fun setupComparator() {
        comparator = when (sortType) {
            // Relies on Liquid's own natural ordering.
            LocalItemAdapter.Companion.SortType.NAME -> Comparator<Liquid> { o1, o2 ->
                o1.compareTo(o2)
            }
            // Most recently modified first
            LocalItemAdapter.Companion.SortType.DATE -> Comparator<Liquid> { o1, o2 ->
                if (o2.lastTimeModified < o1.lastTimeModified) {
                    -1
                } else if (o2.lastTimeModified == o1.lastTimeModified) 0 else 1
            }
            // The operands are swapped so that higher ratings come first.
            LocalItemAdapter.Companion.SortType.RATING -> Comparator<Liquid> { o1, o2 ->
                o2.rating.compareTo(o1.rating)
            }
            else -> throw IllegalArgumentException("Unsupported liquid sortType ${sortType.title}")
        }
    }

    override fun smoothScrollTo(position: Int) {
        // The offset is in pixels, so the target item sits 20 pixels below the top edge of the
        // list.
        layoutManager.scrollToPositionWithOffset(position, 20)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns false for unhandled items so other menu handlers can still process them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sync -> {
                viewModel.tryToSyncWithCloud(callbackWithMessage = true)
            }
            R.id.action_custom_batch -> useCustomBatch()
            R.id.action_sort -> changeComparator()
            else -> return false
        }
        return true
    }



    fun useCustomBatch() {
        // The !! throws if the fragment is no longer attached to an activity.
        val builder = AlertDialog.Builder(activity!!)
        builder.setIcon(R.drawable.ic_flask_empty_outline)
        builder.setTitle(getString(R.string.apply_custom_amount_or_strength))
        builder.setCancelable(true)

        val dialogView = layoutInflater.inflate(R.layout.custom_batch_layout, null)
        val etCustomAmount = dialogView.findViewById<EditText>(R.id.edit_text_custom_amount)
        val etCustomStrength = dialogView.findViewById<EditText>(R.id.edit_text_custom_strength)

        builder.setView(dialogView)

        builder.setPositiveButton(getString(R.string.save)
        ) { _, _ ->
            val newAmount: Double = try {
                etCustomAmount.text.toString().toDouble()
            } catch (e: NumberFormatException) {
                0.0
            }
            val newStrength: Double = try {
                etCustomStrength.text.toString().toDouble()
            } catch (e: NumberFormatException) {
                -1.0
            }
            (adapter as LiquidsLocalAdapter).setBatchMl(newAmount)
            (adapter as LiquidsLocalAdapter).setBatchStrength(newStrength)
            // All rows are rebound because the batch values affect every displayed recipe.
            adapter.notifyDataSetChanged()
        }
        // This button resets both batch values instead of just closing the dialog.
        builder.setNegativeButton(getString(R.string.coil_button_clear))
        { dialog, _ ->
            dialog.dismiss()
            (adapter as LiquidsLocalAdapter).setBatchMl(0.0)
            (adapter as LiquidsLocalAdapter).setBatchStrength(-1.0)
            adapter.notifyDataSetChanged()
        }
        builder.show()
    }

    companion object {
        private val TAG = LiquidLobby::class.java.canonicalName

    }
}
