/*
 * Holds the editable state of one liquid recipe as LiveData, recomputes the allowed target PG
 * ratio range and the mixing results whenever an input changes, and saves the recipe. Every setter
 * reads all the numeric fields and the flavor list with !!, so setLiquid (or setting each of those
 * values) must come before any other setter or refreshResults. Saving writes through liquidsDAO,
 * posts refresh events on the default EventBus and shows a toast.
 */
package com.elradex.fragments.viewModels

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.SharedPreferences
import android.widget.Toast
import com.elradex.MainApplication
import com.elradex.R
import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao
import com.elradex.events.EventRefreshFlavors
import com.elradex.events.EventRefreshRecipes
import com.elradex.models.Author
import com.elradex.models.Flavor
import com.elradex.models.Liquid
import com.elradex.models.Result
import com.elradex.utils.VapeUtils
import com.elradex.utils.addSummary
import org.greenrobot.eventbus.EventBus
import java.util.UUID

class LiquidViewModel : AndroidViewModel {
  val sharedPreferences: SharedPreferences
  val liquidsDAO: LiquidsDao
  val flavorsDao: FlavorsDao
 /**
  * Starts random, is replaced by setLiquid, and saveRecipe reuses it unless saving as a copy.
  */
 var uid: String = UUID.randomUUID().toString()
 var author: Author = Author.LOCAL

  val name: MutableLiveData<String> = MutableLiveData()
 val description: MutableLiveData<String> = MutableLiveData()
 val thinner: MutableLiveData<Double> = MutableLiveData()
 val baseStrength: MutableLiveData<Double> = MutableLiveData()
 val baseRatio: MutableLiveData<Int> = MutableLiveData()
 val targetStrength: MutableLiveData<Double> = MutableLiveData()
 val targetRatio: MutableLiveData<Int> = MutableLiveData()
 val targetAmount: MutableLiveData<Double> = MutableLiveData()
 /**
  * Whole-percent limits for targetRatio, recomputed by updateTargetBounds.
  */
 var minTargetBound: Int = 0
 var maxTargetBound: Int = 100
 val flavors: MutableLiveData<List<Flavor>> = MutableLiveData()
 val results: MutableLiveData<List<Result>> = MutableLiveData()
 /**
  * True when targetRatio lies outside minTargetBound..maxTargetBound.
  */
 var targetOutOfBounds: MutableLiveData<Boolean> = MutableLiveData()
 /**
  * Set only at the end of setLiquid.
  */
 var inited: Boolean = false

  constructor(application: Application, sharedPreferences: SharedPreferences, liquidsDAO: LiquidsDao, flavorsDao: FlavorsDao) : super(application) {
    this.sharedPreferences = sharedPreferences
    this.liquidsDAO = liquidsDAO
    this.flavorsDao = flavorsDao
  }

  /**
   * The target PG ratio (of the liquid less thinner) can't go below the PG that the base and the
   * flavors bring, nor above 100 less their VG. Shares are in percent of the liquid less thinner.
   */
  private fun updateTargetBounds() {
    // Share of nicotine base in percent; for example, target 3 with base 18 gives 16.67, and a
    // base strength of zero counts as no base.
    val base = if (baseStrength.value!! != 0.0) targetStrength.value!! / baseStrength.value!! * 100 else 0.0
    // Scales flavor percentages into shares of the liquid less thinner; thinner 10 gives a factor
    // of 1.111.
    val flavorShare = 100 / (100 - thinner.value!!)
    val pg = base * baseRatio.value!! / 100 + flavors.value!!.sumByDouble { it.percentage * it.ratio / 100 } * flavorShare
    val vg = base * (100 - baseRatio.value!!) / 100 + flavors.value!!.sumByDouble { it.percentage * (100 - it.ratio) / 100 } * flavorShare
    // The epsilon keeps rounding noise such as 20.0000000001 from rounding up to 21. Trace: base
    // 16.67 at ratio 50 plus 10 percent flavor at ratio 100 with no thinner gives pg 18.33 and vg
    // 8.33, so the bounds are 19 and 91.
    minTargetBound = Math.ceil(pg - 1e-9).toInt()
    maxTargetBound = Math.floor(100 - vg + 1e-9).toInt()
    notifyIfTargetOutOfBounds()
  }

  private fun notifyIfTargetOutOfBounds() {
    val value = targetRatio.value ?: 0
    // A null targetRatio is checked as 0, so it is flagged whenever minTargetBound is above 0.
    val bounded = Math.min(Math.max(value, minTargetBound), maxTargetBound)
    targetOutOfBounds.value = bounded != value
  }

  fun refreshResults() {
    val current = Liquid(
        baseStrength = baseStrength.value!!,
        baseRatio = baseRatio.value!!,
        thinner = thinner.value!!,
        targetStrength = targetStrength.value!!,
        targetRatio = targetRatio.value!!,
        amount = targetAmount.value!!,
        flavors = flavors.value!!)
    // Results come from VapeUtils for the current inputs, with a summary appended.
    results.value = VapeUtils.generateResults(getApplication<Application>(), sharedPreferences, flavorsDao, current, targetAmount.value!!, targetStrength.value!!)
        .addSummary(getApplication<Application>())
  }

  /**
   * Stored results are shown as they are, and only an empty list triggers a fresh calculation.
   */
  private fun setResults(results: List<Result>) = if (results.isEmpty()) refreshResults() else this.results.setValue(results)

  /**
   * Each setter stores its value, then recomputes the bounds before the results.
   */
  fun setBaseStrength(baseStrength: Double) {
    this.baseStrength.value = baseStrength
    updateTargetBounds()
    refreshResults()
  }

  fun setThinner(thinner: Double) {
    this.thinner.value = thinner
    updateTargetBounds()
    refreshResults()
  }

  fun setBaseRatio(baseRatio: Int) {
    this.baseRatio.value = baseRatio
    updateTargetBounds()
    refreshResults()
  }

  fun setTargetStrength(targetStrength: Double) {
    this.targetStrength.value = targetStrength
    updateTargetBounds()
    refreshResults()
  }

  fun setTargetRatio(targetRatio: Int) {
    this.targetRatio.value = targetRatio
    updateTargetBounds()
    refreshResults()
  }

  fun setTargetAmount(targetAmount: Double) {
    this.targetAmount.value = targetAmount
    updateTargetBounds()
    refreshResults()

  }

  fun setFlavors(flavors: List<Flavor>) {
    this.flavors.value = flavors
    updateTargetBounds()
    refreshResults()
  }

  fun setLiquid(liquid: Liquid) {
    this.uid = liquid.uid
    this.author = liquid.author
    this.name.value = liquid.name
    this.description.value = liquid.description
    this.baseStrength.value = liquid.baseStrength
    this.baseRatio.value = liquid.baseRatio
    this.thinner.value = liquid.thinner
    // A stored amount of 0 falls back to 10.
    this.targetAmount.value = if (liquid.amount == 0.0) 10.0 else liquid.amount
    this.targetStrength.value = liquid.targetStrength
    this.targetRatio.value = liquid.targetRatio
    this.flavors.value = liquid.flavors
    // This runs after every input field above is set, because refreshResults reads them all.
    this.setResults(liquid.results)
    // The bounds are computed last, once the flavors and ratios are in place.
    updateTargetBounds()
    inited = true
  }

  /**
   * A copy gets a new uid and a local author; the rating comes only from the caller.
   */
  fun saveRecipe(name: String, description: String, rating: Int, saveAsCopy: Boolean) {
    val result = Liquid(
        uid = if (saveAsCopy) UUID.randomUUID().toString() else this.uid,
        author = if (saveAsCopy) Author.LOCAL else this.author,
        name = name,
        description = description,
        rating = rating,
        baseStrength = this.baseStrength.value!!,
        baseRatio = this.baseRatio.value!!,
        thinner = this.thinner.value!!,
        targetStrength = this.targetStrength.value!!,
        targetRatio = this.targetRatio.value!!,
        amount = this.targetAmount.value!!,
        flavors = this.flavors.value!!)
    liquidsDAO.putObject(result)
    // These events let listeners reload their recipe and flavor lists.
    EventBus.getDefault().post(EventRefreshRecipes())
    EventBus.getDefault().post(EventRefreshFlavors())
    Toast.makeText(getApplication<Application>(), getApplication<MainApplication>().getString(R.string.saved_recipe) + " " + name, Toast.LENGTH_SHORT).show()
  }
}
