/*
 * Holds one coil being edited as LiveData fields mirrored from a Coil object. applyCoil loads a
 * coil into the input fields. calculateResistance and calculateWraps copy the current inputs back
 * into coil and solve for the other value through CoilMathController. updateProperties then
 * derives current, power, surface, heat, sweet spot and total length. applyCoil has to run first,
 * because coil is lateinit.
 */
package com.elradex.fragments.coil

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.SharedPreferences

import com.elradex.MainApplication
import com.elradex.models.Author
import com.elradex.models.Coil
import com.elradex.utils.CoilMathController
import com.elradex.utils.TransactionHolder
import com.elradex.validators.CoilValidator

import java.util.UUID

class CoilViewModel(application: Application) : AndroidViewModel(application), CoilObserver {

    /**
     * Reading this before applyCoil throws UninitializedPropertyAccessException.
     */
    internal lateinit var coil: Coil
        private set
    val sharedPreferences: SharedPreferences =
        (getApplication<Application>() as MainApplication).applicationComponent.getSharedPreferences()!!
    /**
     * Holds a random id until applyCoil replaces it with the loaded coil's uid.
     */
    var uid: String = UUID.randomUUID().toString()
    val author = MutableLiveData<Author>()
    val image64 = MutableLiveData<String>()
    val name = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val innerDiameter = MutableLiveData<Double>()
    val legsLength = MutableLiveData<Double>()
    val resistance = MutableLiveData<Double>()
    val wraps = MutableLiveData<Double>()
    val setup = MutableLiveData<Int>()
    val baseVoltage = MutableLiveData<Float>()

    /**
     * These outputs are filled only by updateProperties.
     */
    val current = MutableLiveData<Double>()
    val power = MutableLiveData<Double>()
    val surface = MutableLiveData<Double>()
    val heat = MutableLiveData<Double>()
    val sweetSpot = MutableLiveData<Pair<Double, Double>>()
    val totalLength = MutableLiveData<Double>()

    lateinit var coilValidator: CoilValidator


    /**
     * Sets only the input fields; baseVoltage and the derived outputs stay stale until
     * updateProperties runs.
     */
    override fun applyCoil(newCoil: Coil) {
        this.coil = newCoil
        uid = this.coil.uid
        image64.value = this.coil.image64
        author.value = this.coil.author
        name.value = newCoil.name
        description.value = newCoil.description
        innerDiameter.value = newCoil.innerDiameter
        legsLength.value = newCoil.legsLength
        resistance.value = newCoil.resistance
        wraps.value = newCoil.wraps
        setup.value = newCoil.setup
    }

    fun calculateResistance() {
        // Each input LiveData must already hold a value, or the !! throws a NullPointerException.
        coil.wraps = wraps.value!!
        coil.innerDiameter = innerDiameter.value!!
        coil.legsLength = legsLength.value!!
        coil.setup = setup.value!!
        resistance.value = CoilMathController.calculateResistance(coil)
    }

    fun calculateWraps() {
        coil.resistance = resistance.value!!
        coil.innerDiameter = innerDiameter.value!!
        coil.legsLength = legsLength.value!!
        coil.setup = setup.value!!
        wraps.value = CoilMathController.calculateWraps(coil)
    }

    fun prepareForSave() {
        // Stores a reference to the same Coil object, so later edits through this view model are
        // also visible there.
        TransactionHolder.coil = coil
    }


    fun updateProperties() = coil.run {
        // Falls back to 3.7 V when the preference is unset. Inside run, resistance is
        // coil.resistance. For example, 3.7 V at 0.5 Ω gives 7.4 A and 13.69 / 0.5 = 27.38 W. A
        // resistance of zero yields Infinity.
        val basedOnVoltage = sharedPreferences.getFloat("based_voltage", 3.7F)
        baseVoltage.value = basedOnVoltage
        current.value = basedOnVoltage / resistance
        power.value = (basedOnVoltage * basedOnVoltage) / resistance
        surface.value = CoilMathController.getSurface(coil)
        // Reads the power value assigned just above, so power must be set before heat.
        heat.value = CoilMathController.getHeat(coil, this@CoilViewModel.power.value!!)
        sweetSpot.value = CoilMathController.calculateSweetSpot(coil)
        this@CoilViewModel.totalLength.value = coil.totalLength
    }
}
