/*
 * Provides a dialog where the user enters a custom wire's name, resistance and diameter, stores it
 * as a Material through the injected MaterialsDao, and lists the stored custom materials. Four
 * text watchers keep the ohm-per-meter and ohm-per-foot fields in step, and the diameter and AWG
 * fields in step, converting through CigMath as the user types. Pressing done on the name,
 * ohm-per-meter or diameter field runs saveWire, which validates, computes resistivity, inserts
 * the record and refreshes the adapter. When the dialog stops, an EventRefreshMaterialLobby is
 * posted on the default EventBus.
 */
package com.elradex.fragments.dialogs

import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.elradex.LogUtils
import com.elradex.R
import com.elradex.adapters.MaterialsAdapter
import com.elradex.database.MaterialsDao
import com.elradex.databinding.FragmentWiresLobbyBinding
import com.elradex.events.EventRefreshMaterialLobby
import com.elradex.models.Material
import com.elradex.onTextChanged
import com.elradex.utils.CigMath
import com.elradex.views.DividerItemDecoration
import kotlinx.android.synthetic.main.fragment_wires_lobby.*
import java.util.Locale
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class WiresLobbyFragment : DialogFragment() {
    /**
     * Injected lazily by Koin and shared by the adapter and saveWire, so inserts and list reads go
     * through one DAO.
     */
    private val materialsDao: MaterialsDao by inject()
    private var adapter: MaterialsAdapter? = null
    /**
     * lateinit because each watcher refers to its partner; setListeners assigns all four before
     * attaching any, so no lambda reads an uninitialised property.
     */
    private lateinit var twDiameter: TextWatcher
    private lateinit var twOhmPerMeter: TextWatcher
    private lateinit var twOhmPerFoot: TextWatcher
    private lateinit var twAwg: TextWatcher


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Set here because onAttach runs before the dialog is built, so the theme applies to it.
        setStyle(STYLE_NORMAL, R.style.MyDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = FragmentWiresLobbyBinding.inflate(inflater, container, false)
        // Hands this fragment to the binding as its fragment variable.
        with(b) { fragment = this@WiresLobbyFragment }
        return b.root
    }

    override fun onStop() {
        // Posted before super.onStop so subscribers can reload materials once the dialog leaves
        // the screen.
        EventBus.getDefault().post(EventRefreshMaterialLobby())
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog.setCancelable(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        with(recyclerView) {
            addItemDecoration(DividerItemDecoration(activity!!, null))
        }
        // The adapter receives the DAO itself rather than a list, and later saves push fresh lists
        // through setList.
        adapter = MaterialsAdapter(materialsDao)
        recyclerView.adapter = adapter

        setListeners()
    }

    /**
     * Checks all three inputs before returning, so every bad field shows its error at once rather
     * than only the first. Only the ohm-per-meter value and the diameter feed the stored record;
     * the per-foot and AWG fields are just cleared afterwards.
     */
    fun saveWire() {

        etWireName.error = null
        etWireResistancePerMeter.error = null
        etWireDiameter.error = null

        var cancel = false

        // The " " placeholder only satisfies the non-null type; whenever it is chosen cancel is
        // set, so it is never stored.
        val name = if (etWireName.text.toString().isEmpty()) {
            etWireName.error = getString(R.string.error_empty)
            cancel = true
            " "
        } else etWireName.text.toString()
        var resistancePerMeter = 0.0
        if (etWireResistancePerMeter.text.toString().isEmpty()) {
            etWireResistancePerMeter.error = getString(R.string.error_empty)
            cancel = true
        } else {
            try {
                resistancePerMeter = etWireResistancePerMeter.text.toString().toDouble()
            } catch (e: NumberFormatException) {
                // Non-empty text that is not a number, such as "1.2.3", lands here.
                etWireResistancePerMeter.error = "Error"
                cancel = true
            }
        }

        var diameter = 0.0
        if (etWireDiameter.text.toString().isEmpty()) {
            etWireDiameter.error = getString(R.string.error_empty)
            cancel = true
        } else {
            try {
                diameter = etWireDiameter.text.toString().toDouble()
            } catch (e: NumberFormatException) {
                etWireDiameter.error = "Error"
                cancel = true
            }
        }

        if (cancel)
            return
        // Resistivity is derived from the per-meter resistance and the diameter via CigMath.
        val resistivity = CigMath.getResistivityBasedOn(resistancePerMeter, diameter)
        LogUtils.d("Added wire: $name resisitivity: $resistivity diameter: $diameter")
        // A random UUID string gives each saved wire its own id, so saving the same name twice
        // creates two entries.
        materialsDao.putObject(Material(UUID.randomUUID().toString(), name, resistivity, diameter, 0.0))
        val updatedList = materialsDao.getCustomMaterialList()
        adapter?.setList(updatedList)
        etWireDiameter.setText("")
        etWireAwg.setText("")
        etWireResistancePerMeter.setText("")
        etWireName.setText("")
        etWireResistancePerFoot.setText("")
    }

    fun setListeners() {
        // Each watcher detaches its counterpart while writing into it, so the paired fields don't update each other in a loop
        twOhmPerMeter = onTextChanged { s ->
            etWireResistancePerFoot.removeTextChangedListener(twOhmPerFoot)
            try {
                val ohmPerFootBasedOn = CigMath.getOhmPerFootBasedOn(s.toString().toDouble())
                etWireResistancePerFoot.setText(String.format(Locale.ENGLISH, "%.2f", ohmPerFootBasedOn))
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            etWireResistancePerFoot.addTextChangedListener(twOhmPerFoot)
        }
        twOhmPerFoot = onTextChanged { s ->
            etWireResistancePerMeter.removeTextChangedListener(twOhmPerMeter)
            try {
                val ohmPerMeterBasedOn = CigMath.getOhmPerMeterBasedOn(s.toString().toDouble())
                etWireResistancePerMeter.setText(String.format(Locale.ENGLISH, "%.2f", ohmPerMeterBasedOn))
            } catch (ignored: NumberFormatException) {
            }

            etWireResistancePerMeter.addTextChangedListener(twOhmPerMeter)
        }
        twDiameter = onTextChanged { s ->
            etWireAwg.removeTextChangedListener(twAwg)
            try {
                val awg = CigMath.mmToAwg(s.toString().toDouble())
                // Math.round on a Double yields a Long, which "%d" accepts; an AWG of 23.6 shows
                // as "24".
                etWireAwg.setText(String.format(Locale.ENGLISH, "%d", Math.round(awg)))
            } catch (ignored: NumberFormatException) {
            }

            etWireAwg.addTextChangedListener(twAwg)
        }
        twAwg = onTextChanged { s ->
            etWireDiameter.removeTextChangedListener(twDiameter)
            try {
                val diameter = CigMath.awgToMm(s.toString().toDouble())
                etWireDiameter.setText(String.format(Locale.ENGLISH, "%.2f", diameter))
            } catch (ignored: NumberFormatException) {
            }

            etWireDiameter.addTextChangedListener(twDiameter)
        }
        etWireResistancePerMeter.addTextChangedListener(twOhmPerMeter)
        etWireResistancePerFoot.addTextChangedListener(twOhmPerFoot)
        etWireDiameter.addTextChangedListener(twDiameter)
        etWireAwg.addTextChangedListener(twAwg)


        val listener = object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                // Returns true for the done action even when no activity is attached, so the
                // action is consumed without saving.
                if (actionId == EditorInfo.IME_ACTION_DONE && isAdded) {
                    val activity = this@WiresLobbyFragment.activity
                    if (activity != null) {
                        // The keyboard is hidden after saving using the focused view's window
                        // token; with no focused view that token is null.
                        saveWire()
                        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                    handled = true
                }
                return handled
            }
        }
        etWireName.setOnEditorActionListener(listener)
        etWireResistancePerMeter.setOnEditorActionListener(listener)
        etWireDiameter.setOnEditorActionListener(listener)
    }
}
