/*
 * Shows a dialog for picking flavors from the stored flavor list, narrowing it by typed name and
 * manufacturer, or for entering a new flavor by name. onViewCreated binds the views, loads every
 * stored flavor into flavorList and the adapter, and hooks both text fields to refiltering.
 * selectedIds is handed to the adapter at construction, and use() matches it against flavorList to
 * build the list passed to onFlavorsPicked.
 */
package com.elradex.fragments.dialogs

import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.design.widget.TextInputEditText
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import com.elradex.MainApplication
import com.elradex.R
import com.elradex.models.Flavor
import com.elradex.onTextChanged
import java.util.ArrayList
import java.util.Comparator
import java.util.HashSet

class PickFlavorsFromDatabaseFragment : DialogFragment() {

    /**
     * Holds flavor uids; the same set instance is given to the adapter, and use() tests each
     * flavor.uid against it.
     */
    private val selectedIds = HashSet<String>()
    var onFlavorsPicked: ((ArrayList<Flavor>) -> Unit)? = null
    lateinit var adapter: PickFlavoursAdapter
    private lateinit var flavorList: ArrayList<Flavor>
    lateinit var etName: TextInputEditText
    lateinit var etManufacturer: TextInputEditText
    lateinit var buttonUse: Button
    lateinit var buttonCancel: Button
    lateinit var recyclerViewPickFlavors: RecyclerView

    /**
     * Called only behind the SDK check in onCreateView.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun disableAutoFill() {
        dialog.window.decorView.importantForAutofill = 8
    }

    private fun onQueryTextChange(): Boolean {
        val filterPredicate = filter()
        // Replaces the adapter's contents with the result of filter() on every text change in
        // either field.
        adapter.edit().replaceAll(filterPredicate).commit()
        return true
    }

    fun filter(): ArrayList<Flavor> {
        val name = etName.text.toString().lowercase()
        val manufacturer = etManufacturer.text.toString().lowercase()
        val filtered = ArrayList<Flavor>()
        for (flavor in flavorList) {
            val flavorName = flavor.name.lowercase()
            val flavorManufacturer = flavor.manufacturer.lowercase()
            // Case-insensitive substring match on both fields, and an empty field matches
            // everything. For example, name "mint" with an empty manufacturer keeps "Peppermint"
            // from any maker, and two empty fields keep the whole list.
            if ((name.isEmpty() or flavorName.contains(name)) and (manufacturer.isEmpty() or flavorManufacturer.contains(manufacturer)))
                filtered.add(flavor)
        }
        return filtered
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            disableAutoFill()
        }
        return inflater.inflate(R.layout.fragment_add_flavors, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart so the dialog window spans the full width with its height fitting the
        // content.
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etName = this.view?.findViewById<View>(R.id.etName) as TextInputEditText
        etManufacturer = this.view?.findViewById<View>(R.id.etManufacturer) as TextInputEditText
        buttonUse = this.view?.findViewById<View>(R.id.buttonUse) as Button
        buttonCancel = this.view?.findViewById<View>(R.id.buttonCancel) as Button
        recyclerViewPickFlavors = this.view?.findViewById<View>(R.id.recyclerViewPickFlavors) as RecyclerView
        recyclerViewPickFlavors.layoutManager = LinearLayoutManager(activity)

        // One watcher serves both fields, so editing either one reruns the same filter.
        val textWatcher = onTextChanged { _ ->
            onQueryTextChange()
        }
        etName.addTextChangedListener(textWatcher)
        etManufacturer.addTextChangedListener(textWatcher)
        buttonUse.setOnClickListener {
            use()
        }
        buttonCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Plain String.compareTo, so the order is case-sensitive: "Zest" sorts before "apple".
        val ITEM_COMPARATOR = Comparator<Flavor> { a, b -> a.name.compareTo(b.name) }
        adapter = PickFlavoursAdapter(activity!!, ITEM_COMPARATOR, selectedIds)
        recyclerViewPickFlavors.adapter = adapter

        // filter() reads flavorList, so it has to be assigned before any text change can reach the
        // watcher.
        flavorList = MainApplication.get(activity!!).applicationComponent.flavorsDao.allObjectsList
        if (flavorList.isNotEmpty()) {
            adapter.edit().add(flavorList).commit()
            etName.clearFocus()
        } else {
            // With nothing stored, focus goes to the name field so the user can type a new flavor.
            etName.requestFocus()
        }
    }

    fun use() {
        etName.clearFocus()
        etManufacturer.clearFocus()
        val selectedFlavors = ArrayList<Flavor>()
        for (flavor in flavorList) {
            if (flavor.uid in selectedIds) {
                selectedFlavors.add(flavor)
            }
        }
        // With no selection, a typed name becomes one new Flavor with fixed defaults. An empty
        // name shows a toast and leaves the dialog open.
        if (selectedFlavors.isEmpty()) {
            if (etName.text.isNullOrEmpty()) {
                Toast.makeText(activity, "Nothing to add", Toast.LENGTH_SHORT).show()
                return
            }
            selectedFlavors.add(Flavor(name = etName.text.toString(), manufacturer = etManufacturer.text.toString(), percentage = 0.0, ratio = 50, price = 0.0, amount = 0.0))
        }
        // The callback is optional, and the dialog closes whether or not one is set.
        onFlavorsPicked?.invoke(selectedFlavors)
        dialog.dismiss()
    }

}
