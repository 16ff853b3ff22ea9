/*
 * Turns a liquid recipe, a target volume and a target strength into rows of percent, ml, drops,
 * price and weight for each ingredient. generate refreshes flavor prices through the DAO, then
 * splits the volume into nicotine base, glycerin, glycol, thinner and flavors. It reads drops per
 * ml, prices and densities from shared preferences. Base, glycerin, glycol and thinner rows are
 * skipped when their amount is exactly zero, while every flavor gets a row. The addSummary
 * extension can then append a total row.
 */
package com.elradex.utils

import android.content.Context
import android.content.SharedPreferences
import com.elradex.R
import com.elradex.database.FlavorsDao
import com.elradex.getPositiveFloat
import com.elradex.models.Liquid
import com.elradex.models.Result

class ResultsGenerator(val context: Context, val sharedPreferences: SharedPreferences, val flavorsDao: FlavorsDao) {
    fun generate(liquid: Liquid, targetMl: Double, targetStrength: Double, addSummary: Boolean): List<Result> {
        val results = ArrayList<Result>()
        // This runs before any flavor price is read in the flavor loop below.
        flavorsDao.updatePrices(liquid.flavors)

        // Thinner comes off the top; for example, 100 ml with thinner 10 leaves 90 ml for base,
        // glycol and glycerin.
        val targetMlWithoutThinner = targetMl - targetMl * liquid.thinner / 100

        val baseRatio = liquid.baseRatio
        val baseRatioRest = 100 - liquid.baseRatio


        // Base volume scales with the ratio of target to base strength; for example, 90 ml at 6
        // with a base of 20 needs 27 ml. A base strength of 0 gives no base instead of a division
        // by zero.
        val baseMl = if (liquid.baseStrength != 0.0) targetMlWithoutThinner * (targetStrength / liquid.baseStrength) else 0.0
        var flavorBaseMl = 0.0
        var flavorRestMl = 0.0
        // Each flavor's volume comes from the full targetMl and is split by its ratio into a
        // glycol-side share and a glycerin-side share.
        for (flavor in liquid.flavors) {
            flavorBaseMl += flavor.ratio / 100.0 * flavor.percentage * targetMl / 100
            flavorRestMl += (100 - flavor.ratio) / 100.0 * flavor.percentage * targetMl / 100
        }

        // targetRatio percent of the thinned volume is the glycol side, and the remainder is the
        // glycerin side.
        val targetTotalVeryBase = (targetMlWithoutThinner * liquid.targetRatio) / 100
        val targetTotalVeryRest = (targetMlWithoutThinner * (100 - liquid.targetRatio)) / 100

        val totalBaseMl = (baseMl * baseRatio / 100) + flavorBaseMl
        val totalBaseRestMl = (baseMl * baseRatioRest / 100) + flavorRestMl

        // Filler glycol and glycerin are whatever each side still lacks after base and flavors;
        // the result is negative when those already exceed the side's share.
        val glycolMl = targetTotalVeryBase - totalBaseMl
        val glycerinMl = targetTotalVeryRest - totalBaseRestMl

        // All percentages are relative to the full targetMl, thinner included.
        val basePercent = (baseMl / targetMl) * 100
        val glycerinPercent = (glycerinMl / targetMl) * 100
        val glycolPercent = (glycolMl / targetMl) * 100

        var drips = 20f
        try {
            // Drops per ml are stored as text; a non-numeric value keeps 20.
            drips = sharedPreferences.getString("drips", "20")!!.toFloat()
        } catch (e: NumberFormatException) {
            // keep the default drips per ml
        }

        val basePricePerMl = sharedPreferences.getPositiveFloat("basePricePerMl", 0.30f)
        val glycerinPricePerMl = sharedPreferences.getPositiveFloat("glycerinPricePerMl", 0.05f)
        val glycolPricePerMl = sharedPreferences.getPositiveFloat("glycolPricePerMl", 0.06f)

        val nicotineWeightPerMl = sharedPreferences.getPositiveFloat("nicotineWeightPerMl", 1.01f)
        val vgWeightPerMl = sharedPreferences.getPositiveFloat("VgWeightPerMl", 1.26f)
        val pgWeightPerMl = sharedPreferences.getPositiveFloat("PgWeightPerMl", 1.038f)
        val thinnerWeightPerMl = sharedPreferences.getPositiveFloat("thinnerWeightPerMl", 1f)
        val flavorWeightPerMl = sharedPreferences.getPositiveFloat("flavorWeightPerMl", 1f)

        // baseStrength / 10 is taken as the nicotine percent of the base; a strength of 20 gives
        // 2%, so 0.98 of the base volume is split by baseRatio into PG and VG weight.
        val glycerinWeight = (100 - liquid.baseStrength / 10) / 100
        val vgWeight = glycerinWeight * baseMl * (baseRatioRest / 100.0) * vgWeightPerMl
        val pgWeight = glycerinWeight * baseMl * (baseRatio / 100.0) * pgWeightPerMl
        val nicWeight = liquid.baseStrength / 10 / 100 * baseMl * nicotineWeightPerMl
        val baseWeight = nicWeight + vgWeight + pgWeight


        val drpsFloat = drips.toFloat()
        if (baseMl != 0.0) {
            // Drops are truncated by toInt; for example, 2.7 ml at 20 drops per ml gives 54.
            val baseDrips = (baseMl * drpsFloat).toInt()
            val basePrice = baseMl * basePricePerMl
            val base = Result(context.getString(R.string.base), basePercent, baseMl, baseDrips, basePrice, baseWeight)
            results.add(base)
        }
        if (glycerinMl != 0.0) {
            val glycerinDrips = (glycerinMl * drpsFloat).toInt()
            val glycerinPrice = glycerinMl * glycerinPricePerMl
            val glycerin = Result(context.getString(R.string.glycerin), glycerinPercent, glycerinMl, glycerinDrips, glycerinPrice, glycerinMl * vgWeightPerMl)
            results.add(glycerin)
        }
        if (glycolMl != 0.0) {
            val glycolDrips = (glycolMl * drpsFloat).toInt()
            val glycolPrice = glycolMl * glycolPricePerMl
            val glycolWeight = glycolMl * pgWeightPerMl
            val glycol = Result(context.getString(R.string.glycol), glycolPercent, glycolMl, glycolDrips, glycolPrice, glycolWeight)
            results.add(glycol)
        }
        if (liquid.thinner != 0.0) {
            val thinnerDrips = (targetMl * liquid.thinner / 100 * drpsFloat).toInt()
            // Thinner never adds to the price.
            val thinnerPrice = 0.0
            val thinnerWeight = targetMl * liquid.thinner / 100 * thinnerWeightPerMl
            val thinner = Result(context.getString(R.string.thinner), liquid.thinner, targetMl * liquid.thinner / 100, thinnerDrips, thinnerPrice, thinnerWeight)
            results.add(thinner)
        }
        for (flavor in liquid.flavors) {
            val flavorMl = targetMl * flavor.percentage / 100
            val flavorDrips = (targetMl * flavor.percentage / 100 * drpsFloat).toInt()
            // Price is treated as per 10 ml of flavor; a price of 5 at 10% of 30 ml (3 ml) costs
            // 1.5.
            val flavorPrice = flavor.price / 10 * flavor.percentage * targetMl / 100
            val flavorWeight = flavorMl * flavorWeightPerMl

            var name: String = flavor.name
            // The manufacturer is appended in parentheses only when it is non-empty.
            if (flavor.manufacturer.isNotEmpty()) {
                name += " (" + flavor.manufacturer + ")"
            }

            val flavorResult = Result(name, flavor.percentage, flavorMl, flavorDrips, flavorPrice, flavorWeight)
            results.add(flavorResult)
        }
        return if (addSummary) results.addSummary() else results
    }

    /**
     * This binds the generator's context so generate can call addSummary with no argument.
     */
    fun MutableList<Result>.addSummary(): List<Result> = addSummary(context)
}

/**
 * Sums price, weight, ml and drops over every row already in the list, appends a total row marked
 * 100 percent, and returns the same mutated list.
 */
fun MutableList<Result>.addSummary(context: Context): List<Result> {
    var totalPrice = 0.0
    var totalWeight = 0.0
    var totalMl = 0.0
    var totalDrips = 0
    this.forEach {
        totalPrice += it.price
        totalWeight += it.weight
        totalMl += it.ml
        totalDrips += it.drips
    }
    this.add(Result(context.getString(R.string.result_total), 100.0, totalMl, totalDrips, totalPrice, totalWeight))
    return this
}
