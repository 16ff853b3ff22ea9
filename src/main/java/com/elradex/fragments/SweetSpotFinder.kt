package com.elradex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elradex.R
import com.elradex.databinding.FragmentSweetSpotFinderBinding
import com.elradex.events.EventResistanceCallback
import com.elradex.fragments.dialogs.BaseDialogFragment
import com.elradex.fragments.dialogs.EnterSweetSpotValueDialog
import com.elradex.models.Coil
import com.elradex.onProgressChanged
import com.elradex.utils.CoilMathController
import com.elradex.utils.round
import org.greenrobot.eventbus.EventBus

/**
 * Finds the wraps at which the calculated coil takes a chosen power at a chosen heat flux
 * (mW/mm²). The values come from the sliders or are typed in after a tap on their labels; "use"
 * hands the wraps to the calculator.
 */
class SweetSpotFinder : BaseDialogFragment(), EnterSweetSpotValueDialog.NewPowerCallback {

    private lateinit var binding: FragmentSweetSpotFinderBinding
    private val coil: Coil get() = arguments!!.getParcelable<Coil>(COIL_KEY)!!
    private var wraps = 0.0

    /**
     * The coil as last calculated: its wire sizes and legs set the wraps. It is kept in the
     * arguments, which a recreated dialog gets back.
     */
    fun applyCoil(coil: Coil) {
        arguments = Bundle().apply { putParcelable(COIL_KEY, coil) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSweetSpotFinderBinding.inflate(inflater, container, false)
        binding.fragment = this
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setTitle(R.string.advanced_sweet_spot)
        binding.sliderTemp.max = MAX_HEAT_FLUX
        binding.sliderPower.max = MAX_POWER
        binding.sliderTemp.progress = sharedPreferences.getInt(HEAT_FLUX_KEY, 200)
        binding.sliderPower.progress = sharedPreferences.getInt(POWER_KEY, 40)
        binding.sliderTemp.setOnSeekBarChangeListener(onProgressChanged { update() })
        binding.sliderPower.setOnSeekBarChangeListener(onProgressChanged { update() })
        update()
    }

    private fun update() {
        val heatFlux = binding.sliderTemp.progress.coerceAtLeast(1)
        val power = binding.sliderPower.progress.coerceAtLeast(1)
        binding.tvTemperature.text = heatFlux.toString()
        binding.tvPower.text = power.toString()
        wraps = CoilMathController.getWrapsBasedOnPower(coil, power.toDouble(), heatFlux.toDouble()).round(1)
        binding.tvResistance.text = if (wraps > 0) getString(R.string.sweet_spot_wraps, wraps) else getString(R.string.sweet_spot_no_wraps)
    }

    /** A tap on heat flux or power asks for that value as a number. */
    fun onClickTemp(view: View) {
        val type = if (view.id == R.id.tvPower || view.id == R.id.textViewPowerLabel) EnterSweetSpotValueDialog.POWER
        else EnterSweetSpotValueDialog.TEMP
        EnterSweetSpotValueDialog.newInstance(type).also {
            it.setTargetFragment(this, 0)
            it.show(fragmentManager, "sweetSpotValue")
        }
    }

    override fun onPowerSet(power: Int) {
        binding.sliderPower.progress = power
    }

    override fun onTempSet(temp: Int) {
        binding.sliderTemp.progress = temp
    }

    fun use() {
        if (wraps <= 0) return showMessage(R.string.sweet_spot_no_wraps)
        sharedPreferences.edit().putInt(HEAT_FLUX_KEY, binding.sliderTemp.progress).putInt(POWER_KEY, binding.sliderPower.progress).apply()
        EventBus.getDefault().post(EventResistanceCallback(wraps))
        dismiss()
    }

    companion object {
        private const val MAX_HEAT_FLUX = 1000
        private const val MAX_POWER = 300
        private const val HEAT_FLUX_KEY = "sweet_spot_heat_flux"
        private const val POWER_KEY = "sweet_spot_power"
        private const val COIL_KEY = "coil"
    }
}
