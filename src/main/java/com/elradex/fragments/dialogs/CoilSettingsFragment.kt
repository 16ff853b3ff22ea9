/*
 * Lets the user edit default core and outer wire diameters and a length-unit choice, and stores
 * them in shared preferences. Two SingleWireView editors are built in code from wires supplied by
 * the injected WireGenerator, then inserted at the top of the inflated layout. Once the view
 * exists, the buttons are hooked up and the checkbox is loaded from the stored flag. Saving reads
 * the editors' current wires, writes four keys and closes the dialog, while cancelling closes it
 * without writing anything.
 */
package com.elradex.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast

import com.elradex.R
import com.elradex.WireViewPresenter
import com.elradex.bindView
import com.elradex.utils.WireGenerator
import com.elradex.views.SingleWireView

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.koin.android.ext.android.inject

/**
 * Dialog to change application settings
 */
class CoilSettingsFragment : BaseDialogFragment(), WireViewPresenter {

    private lateinit var coreView: SingleWireView
    private lateinit var outerView: SingleWireView

    private val wireGenerator : WireGenerator by inject()
    /**
     * Both starting wires are built when the fragment is constructed, so the injected generator is
     * resolved at that moment rather than on first use.
     */
    private val core = wireGenerator.normalWire()
    private val outer = wireGenerator.normalWireOuter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_coil_settings, container, false)
        // Without a context, the plain inflated layout is returned and neither wire editor is
        // created.
        val context = context ?: return view
        val layout = view.findViewById<LinearLayout>(com.elradex.vapetoolpro.R.id.root)
        coreView = SingleWireView(context, null, this, 1, 1, SingleWireView.Config.ONLY_CUSTOM_TITLE(R.string.default_core_wire_diameter)).also {
            it.set(core)
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        outerView = SingleWireView(context, null, this, 1, 1, SingleWireView.Config.ONLY_CUSTOM_TITLE(R.string.default_outer_wire_diameter)).also {
            it.set(outer)
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Indices 0 and 1 put the core editor first and the outer editor second, ahead of any
        // children the layout already holds.
        layout.addView(coreView, 0)
        layout.addView(outerView, 1)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full screen width, with its height following the content.
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog.setTitle(getString(R.string.liquid_settings_preferences))
        buttonCancel.onClick { dialog.dismiss() }
        buttonSave.onClick { save() }
        // The checkbox shows the stored flag, and is unchecked if the flag was never saved.
        cbImperialLengthUnits.isChecked = sharedPreferences.getBoolean("imperial_units", false)
    }
    val buttonCancel     by bindView<Button>(R.id.buttonCancel)
    val buttonSave       by bindView<Button>(R.id.buttonSave)
    val cbImperialLengthUnits  by bindView<CheckBox>(R.id.cbImperialLengthUnits)

    fun save() {
        val editor         = sharedPreferences.edit()
        editor.putFloat("default_core", coreView.wire.mm.toFloat())
        editor.putFloat("default_outer", outerView.wire.mm.toFloat())
        // Only the core wire's material id is saved as the default material.
        editor.putString("default_material_index", coreView.wire.material.id)
        editor.putBoolean("imperial_units", cbImperialLengthUnits.isChecked)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the dialog can close without waiting.
        editor.apply()
        Toast.makeText(activity, getString(R.string.config_saved), Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }

    override fun showWiresLobby() {}
}
