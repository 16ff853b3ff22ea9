/*
 * Shows the locally stored coils as a lobby screen built on LobbyFragment, with its
 * CoilLobbyViewModel supplied by Koin. Menu items either change the sort order through
 * changeComparator or ask the view model to sync with the cloud and report the result.
 * setupComparator turns the current sortType into the comparator that createAdapter passes to
 * CoilLocalAdapter. The overridden constants give the sort preference key, the offered sort types,
 * and the ad, banner, empty-list text and menu resources.
 */
package com.elradex.fragments.lobby

import android.view.MenuItem
import com.elradex.R
import com.elradex.adapters.LocalItemAdapter
import com.elradex.adapters.LocalItemAdapter.Companion.SortType
import com.elradex.adapters.coil.CoilLocalAdapter
import com.elradex.cloud.adapters.ScrollHandler
import com.elradex.models.Coil
import org.koin.android.architecture.ext.viewModel

class CoilLobby : LobbyFragment<Coil, CoilLobbyViewModel>(), ScrollHandler {

    override val viewModel: CoilLobbyViewModel by viewModel()

    override fun setSmoothScrollStableId(stableId: Long) = Unit

    override fun smoothScrollTo(position: Int) {
        // The offset of 20 pixels leaves the target row slightly below the top edge instead of
        // flush against it.
        layoutManager.scrollToPositionWithOffset(position, 20)
    }

    override fun createAdapter(): LocalItemAdapter<Coil> = CoilLocalAdapter(activity!!, this, comparator)

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.action_sort_coils -> {
                    changeComparator()
                    true
                }
                R.id.action_sync_coils -> {
                    viewModel.tryToSyncWithCloud(callbackWithMessage = true)
                    true
                }
                else -> false
            }

    override fun setupComparator() {
        comparator = when (sortType) {
            SortType.NAME -> Comparator { e1, e2 -> e1.name.compareTo(e2.name) }
            // Subtracting orders by ascending type, so types 3 and 1 give 2 and the type-1 coil
            // comes first.
            SortType.TYPE -> Comparator { e1, e2 -> e1.type - e2.type }
            // The arguments are swapped, so the most recently modified coils come first.
            SortType.DATE -> Comparator { e1, e2 -> e2.lastTimeModified.compareTo(e1.lastTimeModified) }

            else -> {
                // Any other sort type is reset to DATE, so the stored sort type matches the
                // comparator actually used.
                sortType = SortType.DATE
                Comparator { e1, e2 -> e2.lastTimeModified.compareTo(e1.lastTimeModified) }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override val LAST_USED_SORT_KEY = "coils_local_sort"
    override val SORT_TYPES = arrayOf(SortType.DATE,
            SortType.NAME,
            SortType.TYPE)
    override val NATIVE_AD_UNIT_ID = R.string.native_ad_coil_lobby
    override val BANNER_ID = R.string.banner_lobby_coils
    override val EMPTY_LIST_STRING_ID = R.string.no_results
    override val MENU_ID = R.menu.menu_coil_lobby

    companion object {
        private val TAG = CoilLobby::class.java.canonicalName
    }

}
