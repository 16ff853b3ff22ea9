/*
 * Shows the user's steeping entries in a lobby list, supplying the base lobby with its ad, menu,
 * empty-text and sort settings and with an adapter backed by the liquids and steeping DAOs. Menu
 * actions re-sort the list, open a settings dialog, or start a QR scan that runs only after camera
 * permission is granted. The scanner reports back through onActivityResult, where the scanned text
 * is passed to the view model's filter and the matches are shown in a linked-elements dialog.
 * setupComparator turns the current sortType into the comparator that createAdapter hands to the
 * adapter.
 */
package com.elradex.fragments.lobby

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.zxing.integration.android.IntentIntegrator
import com.elradex.R
import com.elradex.VapeComparable
import com.elradex.adapters.LocalItemAdapter
import com.elradex.cloud.adapters.ScrollHandler
import com.elradex.database.LiquidsDao
import com.elradex.database.SteepingDao
import com.elradex.features.steeping.SteepingAdapter
import com.elradex.features.steeping.SteepingLiquidDialogFragment
import com.elradex.fragments.SteepingSettingsFragment
import com.elradex.fragments.dialogs.LinkedSteepingElementsDialog
import com.elradex.fragments.liquid.FabListener
import com.elradex.models.Steeping
import com.tbruyelle.rxpermissions2.RxPermissions

import java.util.Calendar
import java.util.Comparator

import org.koin.android.architecture.ext.viewModel
import org.koin.android.ext.android.inject

@Suppress("PrivatePropertyName")
class SteepingLobby : LobbyFragment<Steeping, SteepingLobbyViewModel>(), ScrollHandler, VapeComparable, FabListener {

    override val NATIVE_AD_UNIT_ID: Int = R.string.native_ad_liquid_lobby

    override val LAST_USED_SORT_KEY: String = "steeping_local_sort"

    override val BANNER_ID: Int = R.string.banner_lobby_steeping

    override val EMPTY_LIST_STRING_ID: Int = R.string.none_steeping_liquids

    override val MENU_ID: Int = R.menu.menu_steeping_lobby

    /**
     * Only these two types are offered; setupComparator throws for any other sortType.
     */
    override val SORT_TYPES: Array<LocalItemAdapter.Companion.SortType> =
            arrayOf(LocalItemAdapter.Companion.SortType.DATE, LocalItemAdapter.Companion.SortType.AMOUNT)

    private lateinit var rxPermissions: RxPermissions

    companion object {
        private val TAG = SteepingLobby::class.java.canonicalName
    }

    override val viewModel by viewModel<SteepingLobbyViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created before the base view is built, so a menu action cannot reach the lateinit field
        // before it is set.
        rxPermissions = RxPermissions(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createAdapter(): LocalItemAdapter<Steeping> {
        val liquidsDao by inject<LiquidsDao>()
        val steepingDao by inject<SteepingDao>()
        // The cast throws if the fragment is not attached to an AppCompatActivity; the comparator
        // in use at this moment is the one the adapter receives.
        return SteepingAdapter(activity as AppCompatActivity, steepingDao, liquidsDao, comparator)
    }

    /**
     * Returning false for unknown items lets other handlers process them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sort -> changeComparator()
            R.id.action_settings -> showSettings()
            R.id.action_scan_qr -> scanQrCode()
            else -> return false
        }
        return true
    }


    private fun scanQrCode() {
        // If permission is denied, nothing happens and no message is shown.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe { granted ->
                    if (granted) {
                        // Started from the support fragment, so the scan result is delivered to
                        // this fragment's onActivityResult.
                        IntentIntegrator.forSupportFragment(this)
                                .setBeepEnabled(false)
                                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                                .setPrompt(getString(R.string.scan_qr))
                                .initiateScan()
                    }
                }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showSettings() {
        val dialog = SteepingSettingsFragment()
        dialog.show(activity!!.supportFragmentManager, "SteepingSettingsFragment")
    }

    override fun setupComparator() {
        val comparator = when (sortType) {
            // Orders by batch ascending.
            LocalItemAdapter.Companion.SortType.AMOUNT -> Comparator<Steeping> { o1, o2 -> return@Comparator o1.batch.compareTo(o2.batch) }
            LocalItemAdapter.Companion.SortType.DATE ->   Comparator<Steeping>{ o1, o2 ->
                val o1IsExpired = o1.endDate.time < Calendar.getInstance().timeInMillis
                val o2IsExpired = o2.endDate.time < Calendar.getInstance().timeInMillis
                // Not yet expired entries come before expired ones; within each group by end date
                return@Comparator when {
                    !o1IsExpired && !o2IsExpired -> o1.endDate.compareTo(o2.endDate)
                    !o1IsExpired && o2IsExpired -> -1
                    o1IsExpired && !o2IsExpired -> 1
                    o1IsExpired && o2IsExpired -> o1.endDate.compareTo(o2.endDate)
                    else -> throw IllegalStateException()
                }
            }
            else -> {
                // Reached for any sort type other than AMOUNT or DATE.
                throw IllegalArgumentException("Unsupported steepingLiquid sortType " + sortType.title)
            }
        }
        this.comparator = comparator
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns null for request codes that did not come from the scanner, which sends the call
        // on to super.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // Null contents means the scan ended without a code, so the system cancel text is
            // shown.
            if (result.contents == null) {
                Toast.makeText(context, getString(android.R.string.cancel), Toast.LENGTH_SHORT).show()
            } else {
                activity?.apply {
                    LinkedSteepingElementsDialog.newInstance(viewModel.filter(result.contents))
                            .show(supportFragmentManager, LinkedSteepingElementsDialog::class.java.canonicalName)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun smoothScrollTo(position: Int) {
        // Jumps straight to the position, keeping an offset of 20, instead of animating the
        // scroll.
        layoutManager.scrollToPositionWithOffset(position, 20)
    }

    /**
     * Does nothing; the stable id is ignored.
     */
    override fun setSmoothScrollStableId(stableId: Long) {
    }

    override fun onFabClicked(view: View) {
        // Skipped when the fragment is detached, since there is then no fragment manager to show
        // the dialog with.
        activity?.apply {
            SteepingLiquidDialogFragment.newInstance().show(supportFragmentManager, "SteepingLiquidDialogFragment")
        }
    }
}
