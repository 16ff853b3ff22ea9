/*
 * A card view that edits one composite wire by showing its cores and outers in two recycler lists,
 * with a type spinner, an add button, an options menu and a pitch field. It passes itself to each
 * WiresAdapter. A nested view (one with a parent) replaces its own entry in the parent's cores or
 * outers list when its type changes, while the top-level view broadcasts the new coil instead.
 * set() must run before any add, remove or notify call, because it creates the two adapters those
 * calls use. After each add or remove, the wire type is worked out again from the core count and
 * the spinner is moved to match.
 */
package com.elradex.views

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PopupMenu
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elradex.LogUtils
import com.elradex.NewCoilBroadcastSender
import com.elradex.R
import com.elradex.adapters.CoilTypeArrayAdapter
import com.elradex.adapters.WiresAdapter
import com.elradex.databinding.WireComplexLayoutBinding
import com.elradex.models.Coil
import com.elradex.models.Wire
import com.elradex.utils.CoilViewController
import com.elradex.utils.Constants
import com.elradex.utils.Utils
import com.elradex.utils.WireGenerator

import java.util.Locale

import org.koin.standalone.inject

@SuppressLint("ViewConstructor")
class ComplexWireView(context: Context,
                      private val parent: ComplexWireView?,
                      val viewController: CoilViewController,
                      deepLevel: Int,
                      val newCoilBroadcastSender: NewCoilBroadcastSender,
                      orientation: Int) : WireView<WireComplexLayoutBinding>(R.layout.wire_complex_layout, context, orientation, deepLevel) {
    /**
     * Injected through Koin; the spinner listener uses it to build a fresh wire of the chosen
     * type.
     */
    private val wireGenerator: WireGenerator by inject()


    private lateinit var coresAdapter: WiresAdapter
    /**
     * The last spinner position that was accepted; the spinner returns here when a pro-only type
     * is picked without pro. It starts at 0.
     */
    private var lastSpinnerIndex = 0

    private lateinit var outersAdapter: WiresAdapter
    private val root: ConstraintLayout = binding.wiresContainerView

    private val spinnerWireType: Spinner2 = binding.spinnerWireType

    private val pitchLayout: RelativeLayout = binding.pitchLayout
    private val etPitch: TextInputEditText = binding.etPitch
    private val tvAddWire: TextView = binding.tvAddWire
    private val txtInputPitch: TextInputLayout = binding.txtInputPitch
    private val btnShowWireOptions: ImageView = binding.btnShowWireOptions
    private val coresRecyclerView = binding.coresRecyclerView
    private val outersRecyclerView = binding.outersRecyclerView
    private var firstInitialization = true

    init {

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Adds the inflated layout as the first child of this card.
        super.addView(binding.root, 0)

        // The card is tinted with the colour of the level above and the inner container with this
        // level's colour, so each nesting depth shows as a coloured frame.
        setCardBackgroundColor(Constants.getDeepColor(deepLevel - 1))
        root.setBackgroundColor(Constants.getDeepColor(deepLevel))

        coresRecyclerView.layoutManager = LinearLayoutManager(context, orientation, false)
        coresRecyclerView.isNestedScrollingEnabled = false

        outersRecyclerView.layoutManager = LinearLayoutManager(context, orientation, false)
        outersRecyclerView.isNestedScrollingEnabled = false


        btnShowWireOptions.setOnClickListener { onOptionsClicked(it) }

        tvAddWire.setOnClickListener { showAddNewWireDialog() }

        val array = Constants.COIL_TYPES

        spinnerWireType.setAdapter(CoilTypeArrayAdapter(context, R.layout.spinner_coil_type_row, array), false)
        spinnerWireType.setOnItemSelectedSpinner2Listener(object : Spinner2.OnItemSelectedSpinner2Listener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                val value = Constants.COIL_TYPES[position]
                // The type is accepted when it needs no pro, or when the app is the pro version.
                if (!value.proRequired || value.proRequired && Utils.isProVersion()) {
                    val wire = wireGenerator.getCoilOfType(value.uid)
                    // updateParentReference must run before set, because it looks up the current
                    // wire in the parent's lists; once set replaces it, that lookup would throw.
                    // Only the top-level view keeps the full coil; nested views store its wire
                    // equivalent.
                    if (parent == null) {
                        updateParentReference(wire)
                        set(wire)
                    } else {
                        val wireEquivalent = wire.toWireEquivalent()
                        updateParentReference(wireEquivalent)
                        set(wireEquivalent)
                    }
                    lastSpinnerIndex = position

                } else {
                    spinnerWireType.setSelection(false, lastSpinnerIndex)
                    viewController.mView.showProVersionRequired()
                }
            }
        })
        setupPitchTextWatcher()
    }


    /**
     * Style 0 goes to the cores. Any other style goes to the outers, and only while there are no
     * outers, so this path never adds a second outer.
     */
    private fun addWire(newWire: Wire) {
        if (newWire.style == 0) {
            coresAdapter.add(newWire)
        } else {
            if (wire.outers.size != 0) return
            outersAdapter.add(newWire)
        }
        onWireChange()
    }

    private fun broadcastNewCoil(newWire: Wire) {
        // The cast throws if the wire is not a Coil.
        newCoilBroadcastSender.newCoilSet(newWire as Coil)
    }

    /**
     * For example, type 0 with two cores becomes 1, and type 1 or 2 with one core falls back to 0.
     * Types 3 and 5 swap the same way. Other types are left as they are, but the spinner is still
     * synced.
     */
    private fun evolveToNewType() {
        when {
            wire.type == 0 && wire.cores.size > 1 -> wire.type = 1
            (wire.type == 1 || wire.type == 2) && wire.cores.size <= 1 -> wire.type = 0
            wire.type == 3 && wire.cores.size > 1 -> wire.type = 5
            wire.type == 5 && wire.cores.size <= 1 -> wire.type = 3
        }
        updateTypeSpinner()
    }

    /**
     * Moves a child's cores and outers into this wire, then removes the child. The addWire rules
     * apply, so the child's outers are dropped when this wire already has an outer. The removal
     * can also be refused by remove's minimum-count checks.
     */
    private fun flatten(wireFlatten: Wire) {
        wireFlatten.cores.forEach { addWire(it) }
        wireFlatten.outers.forEach { addWire(it) }
        remove(wireFlatten)
    }

    /**
     * Type -1 on this wire or on any ancestor makes the whole subtree custom.
     */
    private fun isCustomType(): Boolean {
        if (wire.type == -1) return true
        if (parent != null) return parent.isCustomType()
        return false
    }

    private fun onOptionsClicked(view: View) {

        val popup = PopupMenu(context, view)
        popup.menuInflater.inflate(R.menu.complex_wire_popup_menu, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            popupMenuItemClicked(item)
            true
        }

        popup.show()
    }

    private fun popupMenuItemClicked(item: MenuItem) {
        when (item.itemId) {
            // Only nested views act here; setupMenu hides the options button on the top-level
            // view.
            R.id.wire_popout_delete -> parent?.remove(wire)
            R.id.wire_popout_flatten -> parent?.flatten(wire)
        }
    }

    /**
     * A custom (type -1) wire keeps its type whatever its cores are.
     */
    private fun onWireChange() {
        if (wire.type != -1)
            evolveToNewType()
    }

    /**
     * New adapters are built on every set, replacing the ones that wrapped the previous wire's
     * lists.
     */
    private fun setupAdapter() {
        coresAdapter = WiresAdapter(wire.cores, this, viewController, deepLevel, newCoilBroadcastSender, orientation)
        coresRecyclerView.adapter = coresAdapter
        outersAdapter = WiresAdapter(wire.outers, this, viewController, deepLevel, newCoilBroadcastSender, orientation)
        outersRecyclerView.adapter = outersAdapter
    }

    private fun setupMenu() {
        btnShowWireOptions.visibility = if (parent != null) View.VISIBLE else View.GONE
    }

    private fun setupPitch() {
        // Only types 2 and 7 show a pitch. setText fires the text watcher, so the shown text is
        // parsed back into wire.pitch.
        if (wire.type == 2 || wire.type == 7) {
            pitchLayout.visibility = View.VISIBLE
            txtInputPitch.hint = context.getString(R.string.hint_mm)
            etPitch.setText(String.format("%.2f", wire.pitch))
        } else {
            pitchLayout.visibility = View.GONE
        }
    }

    private fun setupPitchTextWatcher() {
        etPitch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every edit, so pitch changes as the user types.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updatePitch(s.toString())
        })
    }

    private fun setupPlusWireButton() {
        tvAddWire.visibility = View.VISIBLE
    }

    private fun showAddNewWireDialog() {
        // The view controller builds the new wire from the current wire and the custom flag.
        val coil = viewController.deliverNewWire(wire, isCustomType())
        addWire(coil)
    }


    /**
     * When a parent is present, the parent's list is patched in place and nothing is broadcast.
     */
    private fun updateParentReference(newWire: Wire) {
        if (parent != null) {
            // The parent's cores list is searched, then its outers list; a wire in neither throws.
            val indexInParent = parent.wire.cores.indexOf(wire)
            if (indexInParent != -1)
                parent.wire.cores.set(indexInParent, newWire)
            else {
                val outerIndexInParent = parent.wire.outers.indexOf(wire)
                if (outerIndexInParent != -1)
                    parent.wire.outers.set(outerIndexInParent, newWire)
                else
                    throw IllegalStateException("Could not find ")
            }
        } else {
            broadcastNewCoil(newWire)
        }
    }

    private fun updatePitch(text: String) {
        try {
            // When parsing fails, for example on an empty field, pitch keeps its old value and the
            // field is rewritten to it, such as "2.50". That text parses on the next watcher call.
            wire.pitch = text.toDouble()
        } catch (e: NumberFormatException) {
            etPitch.setText(String.format(Locale.ENGLISH, "%.2f", wire.pitch))
        }
    }

    private fun updateTypeSpinner() {
        spinnerWireType.setSelection(false, Constants.getIndexOfType(wire.type))
    }


    /**
     * Refreshes both lists after a calculation, without rebuilding the adapters.
     */
    fun notifyCoilCalculated() {
        coresAdapter.notifyDataSetChanged()
        outersAdapter.notifyDataSetChanged()
    }

    /**
     * Removing a core needs more than one core. Removing an outer needs a custom type or more than
     * one outer. Otherwise a message is shown and nothing changes. The type is worked out again
     * only when the adapter reports a removal.
     */
    fun remove(wireToDelete: Wire) {
        LogUtils.d("Style: ${wireToDelete.style} \nWire type: ${wire.type}")
        val removed: Boolean
        if (wireToDelete.style == 0) {
            if (wire.cores.size > 1) removed = coresAdapter.remove(wireToDelete)
            else
                return viewController.showMessage("At least one wire is required")
        } else {
            if (wire.type == -1 || wire.outers.size > 1)
                removed = outersAdapter.remove(wireToDelete)
            else
                return viewController.showMessage("At least one outer is required in this coil type")
        }
        if (removed)
            onWireChange()
    }


    /**
     * The base class stores the wire first; setupWire then rebuilds every control from it.
     */
    override fun set(newWire: Wire) {
        super.set(newWire)
        setupWire()
    }

    /**
     * The spinner is synced before the adapters exist; the adapters are created last.
     */
    override fun setupWire() {
        setupPitch()
        setupMenu()
        setupPlusWireButton()
        updateTypeSpinner()
        setupAdapter()
    }


}
