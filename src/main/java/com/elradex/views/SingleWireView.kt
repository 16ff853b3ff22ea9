/*
 * A card view that edits a single Wire. It offers a material spinner, round/ribbon kind and format
 * toggles, resistance per meter and total length, and writes user changes back to the wire. set()
 * stores a new wire, pushes it into the data binding and the nested WireDiameterView, and then
 * setupWire() syncs the spinner, label and resistance. Resistance per meter is recomputed from the
 * material's resistivity and either the diameter (kind 0) or width and height. This happens when
 * the diameter view reports a change, the material changes or the kind toggles. Deleting the wire
 * is delegated to the ComplexWireView parent.
 */
package com.elradex.views

import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.support.design.widget.Snackbar
import android.support.v7.widget.PopupMenu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import com.elradex.ConfigProvider
import com.elradex.R
import com.elradex.WireViewPresenter
import com.elradex.databinding.WireSingleLayoutBinding
import com.elradex.hide
import com.elradex.models.Wire
import com.elradex.utils.CigMath
import com.elradex.utils.Constants
import com.elradex.utils.Utils
import com.elradex.utils.VapeUtils
import com.elradex.utils.round

import java.util.Locale

import org.jetbrains.anko.AnkoLogger
import org.koin.standalone.inject

/**
 * The constructor takes arguments the layout inflater cannot supply, so the lint check for the
 * standard view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class SingleWireView(context: Context,
                     val complexParent: ComplexWireView?,
                     viewController: WireViewPresenter,
                     deepLevel: Int,
                     parentOrientation: Int,
                     val config: Config = Config())
    : WireView<WireSingleLayoutBinding>(R.layout.wire_single_layout, context, parentOrientation, deepLevel), AnkoLogger {
    val root: ConstraintLayout = binding.wiresContainerView
    private val tvWireLabel: TextView = binding.tvWireLabel
    val spinnerMaterial: Spinner = binding.spinnerMaterial
    val toggleKind: ToggleButton = binding.toggleKind
    val toggleFormat: ToggleButton = binding.toggleFormat
    val tvResistancePerMeter: TextView = binding.tvResistancePerMeter
    val tvResistancePerMeterHint: TextView = binding.tvResistancePerMeterHint
    val tvTotalWireLength: TextView = binding.tvTotalWireLength
    val btnShowWireOptions: ImageButton = binding.btnShowWireOptions
    private val wireDiameterView: WireDiameterView = binding.wireDiameterView
    /**
     * True only while setupWire runs. onFormatChanged and onKindChanged ignore events while it is
     * set, so binding the toggles does not overwrite wire.format or wire.kind or show a snackbar.
     */
    private var onSetup = false
    val configProvider: ConfigProvider by inject()

    /**
     * Each hide flag that is true hides one widget in init. A non-zero labelTitle replaces the
     * style name in setupLabel.
     */
    class Config(@StringRes val labelTitle: Int = 0, // 0 means no custom title
                 val hideLabel: Boolean = false,
                 val hideFormat: Boolean = false,
                 val hideKind: Boolean = false,
                 val hideOptions: Boolean = false,
                 val hideLength: Boolean = false,
                 val hideResistancePerMeter: Boolean = false) {
        companion object {
            /**
             * Hides every optional widget, the label included.
             */
            fun NONE() = Config(hideLabel = true, hideFormat = true, hideKind = true, hideOptions = true, hideLength = true, hideResistancePerMeter = true)
            /**
             * Keeps only the label, with the given title. The default 0 falls back to the wire's
             * style name.
             */
            fun ONLY_CUSTOM_TITLE(@StringRes label: Int = 0) = Config(labelTitle = label,
                                                                  hideFormat = true,
                                                                  hideKind = true,
                                                                  hideOptions = true,
                                                                  hideLength = true,
                                                                  hideResistancePerMeter = true)

            /**
             * Keeps only the label, showing the style name.
             */
            fun ONLY_TITLE() = Config(hideFormat = true,
                                      hideKind = true,
                                      hideOptions = true,
                                      hideLength = true,
                                      hideResistancePerMeter = true)
        }
    }

    init {
        binding.wireView = this
        binding.viewController = viewController
        // The inflated layout goes in at child index 0 of this card.
        super.addView(binding.root, 0)
        // The card colour is picked by deepLevel - 1, so nesting depth changes the background.
        setCardBackgroundColor(Constants.getDeepColor(deepLevel - 1))

        // Both listeners read wire.material at call time, so they use whatever material the
        // spinner last set.
        wireDiameterView.ribbonChangeListener = { width: Double, height: Double ->
            setupResistancePerMeter(CigMath.getResistancePerMeterBasedOn(wire.material.resistivity, width, height))
        }
        wireDiameterView.roundChangeListener = { diameter: Double ->
            setupResistancePerMeter(CigMath.getResistancePerMeterBasedOn(wire.material.resistivity, diameter))
        }
        // The spinner is filled here, before any set() call, so setupWire can select the wire's
        // material by index.
        setupSpinner()

        // Hiding is applied once, at construction, from the immutable config.
        if (config.hideLength) tvTotalWireLength.hide()
        if (config.hideOptions) btnShowWireOptions.hide()
        if (config.hideFormat) toggleFormat.hide()
        if (config.hideKind) toggleKind.hide()
        if (config.hideResistancePerMeter) tvResistancePerMeter.hide()
        if (config.hideResistancePerMeter) tvResistancePerMeterHint.hide()
        if (config.hideLabel) tvWireLabel.hide()
    }

    /**
     * The diameter view is told to switch first. The resistance then uses mm when kind is 0, and
     * width and height for any other kind.
     */
    private fun setupKind() {
        wireDiameterView.notifyKindChanged()
        if (wire.kind == 0) setupResistancePerMeter(CigMath.getResistancePerMeterBasedOn(wire.material.resistivity, wire.mm))
        else setupResistancePerMeter(CigMath.getResistancePerMeterBasedOn(wire.material.resistivity, wire.width, wire.height))
    }

    private fun setupLabel() {
        if (config.labelTitle != 0) tvWireLabel.setText(config.labelTitle)
        else tvWireLabel.setText(Wire.Style.nameOf(wire.style))
        // Style 0 gets the core-wire icon and any other style the outer-wire icon. A help icon
        // sits at the end.
        tvWireLabel.setCompoundDrawablesWithIntrinsicBounds(if (wire.style == 0)
            R.drawable.ic_core_wire
                                                            else R.drawable.ic_outer_wire,
                                                            0,
                                                            R.drawable.ic_help2,
                                                            0)
        // The parent's wire type is stored as a tag, or null when there is no complex parent.
        tvWireLabel.setTag(R.id.coil_type, complexParent?.wire?.type)
    }


    private fun setupResistancePerMeter(value: Double) {
        // The value is rounded to four places and printed with the US locale, so the separator is
        // always a dot: 1.23456 gives "1.2346".
        tvResistancePerMeter.text = String.format(Locale.US, "%.4f", value.round(4))
    }

    private fun setupSpinner() {
        val spinnerMaterialList: MutableList<String> = ArrayList()
        // Entries follow allObjectsList order, so a spinner position indexes straight back into
        // that list in onItemSelected.
        materialsDao.allObjectsList.forEach { obj -> spinnerMaterialList.add(obj.name) }
        spinnerMaterial.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, spinnerMaterialList)
        spinnerMaterial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {}

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                wire.material = materialsDao.allObjectsList[position]
                setupResistancePerMeter(
                    if (wire.kind == 0) CigMath.getResistancePerMeterBasedOn(wire.material.resistivity, wire.mm)
                    else CigMath.getResistancePerMeterBasedOn(wire.material.resistivity, wire.width, wire.height))
                // A material with a non-zero preset diameter pushes that diameter into the
                // diameter view. A material diameter of 0.0 leaves the current size untouched.
                if (wire.material.diameter != 0.0) {
                    wireDiameterView.wire.mm = wire.material.diameter
                    wireDiameterView.applyWire(wireDiameterView.wire)
                }
            }
        }
    }

    /**
     * The free version always shows the pro-feature text. Otherwise a positive totalLength is
     * shown with two decimals, in inches or mm per configProvider.inchUnits, and a length of zero
     * or below shows the not-calculated text.
     */
    fun getWireLengthText(): String {
        return when {
            Utils.isFreeVersion() -> String.format("%s: %s", context.getString(R.string.wire_length), context.getString(R.string.pro_version_feature))
            wire.totalLength > 0 -> String.format(
                "%s: %.2f %s",
                context.getString(R.string.wire_length),
                if (configProvider.inchUnits) VapeUtils.toImperialUnit(wire.totalLength) else wire.totalLength,
                if (configProvider.inchUnits) context.getString(R.string.hint_in) else context.getString(R.string.hint_mm))
            else -> String.format("%s: %s", context.getString(R.string.wire_length), context.getString(R.string.not_calculated))
        }
    }

    /**
     * Checked stores format 1 ("Staggered") and unchecked stores 0 ("Normal").
     */
    fun onFormatChanged(view: View, isChecked: Boolean) {
        if (!onSetup) {
            wire.format = if (isChecked) 1 else 0
            Snackbar.make(view, if (isChecked) "Staggered" else "Normal", Snackbar.LENGTH_SHORT).show()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onKindChanged(view: View, isChecked: Boolean) {
        if (!onSetup) {
            wire.kind = if (isChecked) 1 else 0
            setupKind()
        }
    }

    /**
     * Only the delete item has an action. The listener returns true for every item, marking the
     * click as handled.
     */
    fun onOptionsClicked(view: View) {
        val popup = PopupMenu(context, view)
        popup.menuInflater.inflate(R.menu.single_wire_popup_menu, popup.menu)
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.wire_popout_delete -> if (complexParent == null) {
                    toast("Error ! Could not find upper wire to remove from")
                } else {
                    // The parent performs the removal from its own wire.
                    complexParent.remove(wire)
                }
            }
            true
        }
        popup.show()
    }

    /**
     * The order matters. super stores the wire, the binding is refreshed, the diameter view gets
     * the wire, and then tags and widgets are synced from it.
     */
    override fun set(newWire: Wire) {
        super.set(newWire)
        binding.wireView = this
        wireDiameterView.applyWire(wire)
        setupTags()
        setupWire()
    }

    /**
     * This card and its root both get the style name as a tag.
     */
    fun setupTags() {
        tag = Wire.Style.nameOf(wire.style)
        root.tag = tag
    }

    override fun setupWire() {
        onSetup = true
        binding.wire = wire
        binding.executePendingBindings()
        val index = materialsDao.getIndexById(wire.material.id)
        // Passing false selects without animating. The selection listener still writes the
        // material back into the wire.
        spinnerMaterial.setSelection(index, false)
        setupLabel()
        setupKind()
        onSetup = false
    }

    /**
     * The receiver ViewGroup's context is used for the toast.
     */
    fun ViewGroup.toast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }


}
