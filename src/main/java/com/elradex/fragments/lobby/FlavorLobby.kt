/*
 * Shows the user's flavor collection as a list screen built on LobbyFragment, with
 * FlavorLobbyViewModel supplying the flavors. Menu actions all pass through onOptionsItemSelected,
 * which routes them to cloud sync, sorting, CSV export or import, sharing as text, or switching
 * between compact and detailed rows. The CSV actions first ask for both storage permissions
 * through EasyPermissions, and on the free version they run only through showProVersionFeature.
 * The current sort type picks a comparator in setupComparator, and createAdapter passes that
 * comparator to the adapter together with the detailed-row setting stored in sharedPreferences.
 */
package com.elradex.fragments.lobby

import android.Manifest
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.elradex.CSVUtils
import com.elradex.R
import com.elradex.VapeComparable
import com.elradex.activity.BaseLocalActivity
import com.elradex.activity.MainActivity
import com.elradex.adapters.LocalItemAdapter
import com.elradex.adapters.LocalItemAdapter.Companion.SortType
import com.elradex.adapters.flavorLobby.FlavorLobbyAdapter
import com.elradex.database.LiquidsDao
import com.elradex.fragments.FlavorFragment
import com.elradex.fragments.liquid.FabListener
import com.elradex.models.Flavor
import com.elradex.utils.Utils
import com.elradex.utils.round
import com.elradex.views.DividerItemDecoration
import org.koin.android.architecture.ext.viewModel
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class FlavorLobby : LobbyFragment<Flavor, FlavorLobbyViewModel>(), VapeComparable, EasyPermissions.PermissionCallbacks, FabListener {
    companion object {
        private const val REQUEST_IMPORT_CSV = 100
        private const val REQUEST_EXPORT_CSV = 200
        private const val DETAILED_KEY = "flavorDetailed"
        private val TAG = FlavorLobby::class.java.canonicalName

        /**
         * Both permissions are requested together, and both try methods check for both before
         * going on.
         */
        private val PERMISSIONS_STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private var searchView: SearchView? = null
        /**
         * Public and never assigned here; the scroll listener does nothing until something sets
         * it.
         */
        var fab: FloatingActionButton? = null // to hide and show with recyclerView scroll

    override val LAST_USED_SORT_KEY: String = "flavors_local_sort"
    /**
     * Only these three types are handled by setupComparator; any other sort type makes it throw.
     */
    override val SORT_TYPES: Array<LocalItemAdapter.Companion.SortType> = arrayOf(LocalItemAdapter.Companion.SortType.DATE, LocalItemAdapter.Companion.SortType.NAME, LocalItemAdapter.Companion.SortType.AMOUNT)
    override val EMPTY_LIST_STRING_ID : Int = R.string.none_flavors_in_collection
    override val MENU_ID = R.menu.menu_flavors
    override val BANNER_ID = R.string.banner_lobby_flavors
    override val NATIVE_AD_UNIT_ID = R.string.native_ad_flavor_lobby
    override val viewModel: FlavorLobbyViewModel by viewModel()
    val csvUtils: CSVUtils by inject()

    /**
     * Set in setupRecyclerView and used by changeViewType, so the view type can only be toggled
     * after the recycler view is set up.
     */
    private lateinit var itemDecoration: RecyclerView.ItemDecoration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                fab?.let {
                    // A positive dy is scrolling toward later items, which hides the button. The
                    // isShown checks stop repeated hide or show calls on every scroll event.
                    if (dy > 0 && it.isShown)
                        it.hide()
                    else if (dy < 0 && !it.isShown)
                        it.show()
                }
            }
        })
    }


    override fun setupRecyclerView() {
        super.setupRecyclerView()
        itemDecoration = DividerItemDecoration(activity!!, null)
    }

    private fun changeViewType() {
        // Flips the saved preference and the adapter flag together. Compact rows get the divider
        // decoration and detailed rows drop it.
        if ((adapter as FlavorLobbyAdapter).isDetailed) {
            sharedPreferences.edit().putBoolean(DETAILED_KEY, false).apply()
            (adapter as FlavorLobbyAdapter).isDetailed = false
            recyclerView.addItemDecoration(itemDecoration)
        } else {
            sharedPreferences.edit().putBoolean(DETAILED_KEY, true).apply()
            (adapter as FlavorLobbyAdapter).isDetailed = true
            recyclerView.removeItemDecoration(itemDecoration)
        }
    }

    private fun shareFlavors() {
        val builder = AlertDialog.Builder(activity!!)
        builder.setCancelable(true)
        builder.setTitle(getString(R.string.select_parameters_to_share))
        // The current list is read once, when the dialog opens; if it is empty, a toast appears
        // instead of the dialog.
        val flavorList = viewModel.objects.value!!
        if (!flavorList.isEmpty()) {
            val titles = arrayOf(getString(R.string.name),
                    getString(R.string.manufacturer),
                    getString(R.string.save_flavor_amount),
                    getString(R.string.save_flavor_default_percentage),
                    getString(R.string.price_for_10ml))
            // Name, manufacturer and amount start checked. The listener writes into this array, so
            // the positive button reads the user's final choices.
            val selected = booleanArrayOf(true, true, true, false, false)
            builder.setMultiChoiceItems(titles, selected) { _, which, isChecked -> selected[which] = isChecked }
            builder.setPositiveButton(getString(R.string.share_using)) { di, i ->
                val builder = StringBuilder()
                // The header holds only the checked titles, in fixed order, and the flavor rows
                // follow in that same order. With the defaults, the text is the three titles, a
                // blank line, then one line per flavor such as its name, its manufacturer and its
                // amount with "ml".
                if (selected[0]) builder.append(titles[0]).append(" ")
                if (selected[1]) builder.append(titles[1]).append(" ")
                if (selected[2]) builder.append(titles[2]).append(" ")
                if (selected[3]) builder.append(titles[3]).append(" ")
                if (selected[4]) builder.append(titles[4])
                builder.append('\n')
                // Each flavor line is preceded by a newline. Together with the one after the
                // header, this leaves one blank line before the first flavor.
                for (i in 0 until flavorList.size) {
                    builder.append('\n')
                    val flavor = flavorList[i]
                    if (selected[0]) builder.append(flavor.name).append(" ")
                    if (selected[1]) builder.append(flavor.manufacturer).append(" ")
                    if (selected[2]) builder.append(flavor.amount.round(2)).append("ml ")
                    if (selected[3]) builder.append(flavor.percentage.round(2)).append("% ")
                    // Price is the last column, so the currency symbol is followed by no space.
                    if (selected[4]) builder.append(flavor.price.round(2)).append(getString(R.string.currency_symbol))
                }
                (activity as MainActivity).shareText(builder.toString())
            }
            builder.show()
        } else {
            Toast.makeText(activity, getString(R.string.none_flavors_in_collection), Toast.LENGTH_SHORT)
                    .show()
        }
    }

    /**
     * EasyPermissions calls this again once REQUEST_EXPORT_CSV is granted, so the method re-checks
     * permissions itself and takes no parameters.
     */
    @AfterPermissionGranted(REQUEST_EXPORT_CSV)
    private fun tryToExportToCSV() {
        if (!EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
            // The request code makes EasyPermissions call this method again after the grant. On
            // the free version, the export is passed as the callback to showProVersionFeature
            // rather than run directly.
            requestPermissions(PERMISSIONS_STORAGE, REQUEST_EXPORT_CSV)
        else if (Utils.isFreeVersion())
            (activity as BaseLocalActivity).showProVersionFeature(null) { viewModel.exportToCsv() }
        else viewModel.exportToCsv()
    }

    /**
     * Called again by EasyPermissions after REQUEST_IMPORT_CSV is granted, so the same checks run
     * a second time.
     */
    @AfterPermissionGranted(REQUEST_IMPORT_CSV)
    private fun tryToImportFromCSV() {
        if (!EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
            // The import prompt needs a live activity; if the fragment is detached, nothing is
            // shown.
            requestPermissions(PERMISSIONS_STORAGE, REQUEST_IMPORT_CSV)
        else if (Utils.isFreeVersion())
            (activity as BaseLocalActivity).showProVersionFeature(null) { activity?.let { csvUtils.showImportFromCSVPrompt(it) } }
        else activity?.let { csvUtils.showImportFromCSVPrompt(it) }
    }

    fun addFlavor() {
        // A null argument is passed, and the dialog is tagged "flavorDialog" in the fragment
        // manager.
        FlavorFragment.newInstance(null)
                .show(fragmentManager, "flavorDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sync_flavors -> viewModel.tryToSyncWithCloud(true)
            // Both sort menu ids lead to the same changeComparator call.
            R.id.action_sort -> changeComparator()
            R.id.action_export_to_csv -> tryToExportToCSV()
            R.id.action_import_to_csv -> tryToImportFromCSV()
            R.id.action_share -> shareFlavors()
            R.id.action_sort_flavors -> changeComparator()
            R.id.action_change_view_type -> changeViewType()
            else -> return false
        }
        return true
    }


    override fun onFabClicked(view: View) = addFlavor()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // EasyPermissions uses the request code to call onPermissionsGranted or
        // onPermissionsDenied, and then the matching @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>?) {
        Toast.makeText(activity, "Permission granted", Toast.LENGTH_SHORT).show()
        // The folder setup runs only when the write permission is among the granted ones; a grant
        // of read alone skips it.
        if (perms != null && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            Utils.deployFolderStructures()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>?) {
        Toast.makeText(activity, "Can not perform this operation without required permissions", Toast.LENGTH_SHORT).show()
    }

    override fun createAdapter(): LocalItemAdapter<Flavor> {
        val liquidDao: LiquidsDao by inject()
        // When no preference is saved yet, rows start in detailed mode. The comparator comes from
        // setupComparator.
        return FlavorLobbyAdapter(activity!!, liquidDao, sharedPreferences.getBoolean(DETAILED_KEY, true), comparator)
    }

    override fun setupComparator() {
        comparator = when (sortType) {
            // Name order is whatever Flavor.compareTo defines.
            SortType.NAME -> Comparator { flavor1: Flavor, flavor2: Flavor -> flavor1.compareTo(flavor2) }
            // Newest first: a flavor with lastTimeModified 200 gets -1 against one with 100, so it
            // sorts ahead of it.
            SortType.DATE -> Comparator { f1: Flavor, f2: Flavor ->
                val lastTimeModified1 = f1.lastTimeModified
                val lastTimeModified2 = f2.lastTimeModified
                when {
                    lastTimeModified2 < lastTimeModified1 -> -1
                    lastTimeModified2 == lastTimeModified1 -> 0
                    else -> 1
                }
            }
            // Arguments are swapped for descending order, so an amount of 30 comes before an
            // amount of 5.
            SortType.AMOUNT -> Comparator { f1: Flavor, f2: Flavor -> f2.amount.compareTo(f1.amount) }
            else -> throw IllegalArgumentException("Unsupported flavor sortType " + sortType.title)
        }
    }


    override fun show(objectList: List<Flavor>) {
        (adapter as FlavorLobbyAdapter).refreshCachedLiquidRecipes()
        // The adapter's cached liquid recipes are refreshed before the base class receives the new
        // list.
        super.show(objectList)
    }
}
