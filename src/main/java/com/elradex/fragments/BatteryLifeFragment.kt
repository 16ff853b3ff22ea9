/*
 * Computes how long a battery charge lasts at a wattage, and how many puffs that is. The layout
 * calls back into showResults, clear and onClick through binding.fragment. onClick opens
 * PowerDialogFragment with this fragment as its target, and that dialog's result arrives in
 * onPowerCalculationFinished. The input is read through number(), so empty, zero, negative or
 * non-numeric fields count as missing.
 */
package com.elradex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.elradex.R
import com.elradex.databinding.FragmentBatteryBinding
import com.elradex.fragments.dialogs.PowerDialogFragment
import com.elradex.utils.AdsService
import com.elradex.utils.Utils
import com.elradex.utils.format

/**
 * Battery life: how long a charge lasts at a wattage, and how many puffs that is.
 */
class BatteryLifeFragment : BaseFragment() {

    /**
     * Set in onCreateView. Using it before then throws.
     */
    private lateinit var binding: FragmentBatteryBinding

    /**
     * binding.fragment lets the layout call this fragment's public methods. The paid version hides
     * both ad views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBatteryBinding.inflate(inflater, container, false)
        binding.fragment = this
        if (!Utils.isFreeVersion()) {
            binding.adViewBattery.visibility = View.GONE
            binding.adViewBatteryLifeVapeBlockBottom.visibility = View.GONE
        }
        return binding.root
    }

    /** Opens the power dialog, which works the wattage out from Ohm's law. */
    fun onClick() {
        val dialog = PowerDialogFragment()
        dialog.setTargetFragment(this, 0)
        dialog.show(fragmentManager, "powerDialog")
    }

    /**
     * The voltage goes into the field named capacity wattage, the one runtimeSeconds reads as
     * volts.
     */
    fun onPowerCalculationFinished(power: String, voltage: String) {
        binding.editTextBatteryWattage.setText(power)
        binding.editTextBatteryCapacityWattage.setText(voltage)
    }

    /**
     * With 3000 mAh, 3.7 V and 40 W, the runtime is 999 s and the text gets 999 / 60 = 16.65
     * minutes. A 4 s puff time gives 249 puffs. Without a puff time, the puff text is blanked.
     */
    fun showResults() {
        val capacity = binding.editTextBatteryCapacity.number()
        val voltage = binding.editTextBatteryCapacityWattage.number()
        val wattage = binding.editTextBatteryWattage.number()
        if (capacity == null || voltage == null || wattage == null) {
            Toast.makeText(activity, R.string.battery_life_missing_input, Toast.LENGTH_SHORT).show()
            return
        }
        val runtime = runtimeSeconds(capacity, voltage, wattage)
        binding.textViewEstimatedTotalRuntime.text = getString(R.string.battery_life_runtime, (runtime / 60).format(1))
        val puffTime = binding.editTextAveragePuffTime.number()
        binding.textViewNumberOfPuffs.text = if (puffTime == null) "" else getString(R.string.battery_life_puffs, puffs(runtime, puffTime))
    }

    /**
     * Empties the four inputs and both results.
     */
    fun clear() {
        listOf(binding.editTextBatteryCapacity, binding.editTextBatteryCapacityWattage, binding.editTextBatteryWattage,
                binding.editTextAveragePuffTime).forEach { it.setText("") }
        binding.textViewEstimatedTotalRuntime.text = ""
        binding.textViewNumberOfPuffs.text = ""
    }

    /**
     * The string is the placement label passed to AdsService.
     */
    fun onVapeBlockAdClick() {
        AdsService.showVapeBlockAd(activity, firebaseAnalytics, "BatteryLifeBottom")
    }

    /**
     * A comma is read as the decimal point, so "3,7" gives 3.7. Values of zero or below become
     * null, just like unparseable text.
     */
    private fun android.widget.EditText.number() = text.toString().replace(',', '.').toDoubleOrNull()?.takeIf { it > 0 }

    companion object {
        /**
         * The charge's energy over the power drawn. The field named capacity wattage holds the
         * battery voltage: capacity (mAh) / 1000 x voltage (V) is the energy in Wh, and Wh x 3600 /
         * wattage (W) is the runtime in seconds. E.g. 3000 mAh at 3.7 V is 11.1 Wh, 999 s at 40 W.
         */
        fun runtimeSeconds(capacityMah: Double, voltage: Double, wattage: Double) = capacityMah / 1000 * voltage * 3600 / wattage

        /** Whole puffs of the average puff time (s) that fit in the runtime (s). */
        fun puffs(runtimeSeconds: Double, puffSeconds: Double) = (runtimeSeconds / puffSeconds).toInt()
    }
}
