/*
 * Builds ingredient tables for mixing liquids. generateResults turns a Liquid plus a target volume
 * and strength into Result rows for base, glycerin, glycol, thinner and each flavor, with ml,
 * drips, price and weight. mix combines two finished liquids into a MixResult holding merged rows,
 * a total row, the overall PG ratio and a volume-weighted strength. Both refresh flavor prices
 * through FlavorsDao before reading flavor.price, and both take drip count, unit prices and
 * densities from SharedPreferences with fallback defaults.
 */
package com.elradex.utils

import android.content.Context
import android.content.SharedPreferences

import com.elradex.LogUtils
import com.elradex.MainApplication
import com.elradex.R
import com.elradex.database.FlavorsDao
import com.elradex.getPositiveFloat
import com.elradex.models.Flavor
import com.elradex.models.Liquid
import com.elradex.models.MixResult
import com.elradex.models.Result

import java.math.BigDecimal

object VapeUtils {

    /**
     * Multiplies by 25.4 and rounds half-even to two decimals, so 1.5 gives 38.1.
     */
    fun fromImperialUnit(inchDouble: Double) = (BigDecimal(inchDouble) * BigDecimal(25.4)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toDouble()

    /**
     * Multiplies by 0.03937 and rounds to two decimals, so 10 gives 0.39.
     */
    fun toImperialUnit(millimetersDouble: Double) = (BigDecimal(millimetersDouble) * BigDecimal(0.03937)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toDouble()

    fun generateResults(context: Context, sharedPreferences: SharedPreferences, flavorsDao: FlavorsDao, liquid: Liquid, targetMl: Double, targetStrength: Double): ArrayList<Result> {
        val resultList = arrayListOf<Result>()


        // Runs before the flavor loop below, which reads flavor.price.
        flavorsDao.updatePrices(liquid.flavors)

        // Thinner is a percentage of targetMl, so 100 ml with 10 thinner leaves 90 ml for base,
        // VG, PG and flavors.
        val mlNoThinner = targetMl - liquid.thinner * targetMl / 100
        val vgMl: Double
        val glycerinPercent: Double
        val pgMl: Double
        val glycolPercent: Double
        val basePercent: Double
        // Scales the non-thinner volume by target over base strength: target 6, base 18 and 90 ml
        // give 30 ml. A zero base strength gives no base instead of dividing by zero.
        val baseMl: Double = if (liquid.baseStrength != 0.0)
            (targetStrength / liquid.baseStrength) * mlNoThinner
        else 0.0
        // Flavor ratio is the PG share of each flavor, so a 10% flavor at ratio 100 in 100 ml adds
        // 10 ml PG and 0 ml VG.
        val baseFlavorPgMl = liquid.flavors.map { it.ratio / 100.0 * it.percentage * targetMl / 100 }.sum()
        val baseFlavorVgMl = liquid.flavors.map { (100 - it.ratio) / 100.0 * it.percentage * targetMl / 100 }.sum()
        val pgDesiredMl = mlNoThinner * liquid.targetRatio / 100
        val vgDesiredPercent = 100 - liquid.targetRatio

        val baseRatio = liquid.baseRatio
        val vgBaseRatio = 100 - baseRatio

        // The PG and VG to add are the desired amounts minus what base and flavors already bring.
        // With the numbers above (base ratio 50, target ratio 50) PG is 45 - (15 + 10) = 20 and VG
        // is 45 - 15 = 30. A result can be negative, and only exactly zero volumes are left out
        // below.
        pgMl = pgDesiredMl - (baseMl * baseRatio / 100 + baseFlavorPgMl)
        vgMl = mlNoThinner * vgDesiredPercent / 100 - (baseMl * vgBaseRatio / 100 + baseFlavorVgMl)

        // Percentages are taken against the full targetMl, thinner included.
        basePercent = baseMl / targetMl * 100
        glycerinPercent = vgMl / targetMl * 100
        glycolPercent = pgMl / targetMl * 100


        // Drips per ml is stored as a string, and text that does not parse falls back to 20.
        val dripsPerMl: Float = try {
            sharedPreferences.getString("drips", "20").toFloat()
        } catch (e: NumberFormatException) {
            20f
        }

        val basePricePerMl = sharedPreferences.getPositiveFloat("basePricePerMl", 0.3f)
        val vgPricePerMl = sharedPreferences.getPositiveFloat("glycerinPricePerMl", 0.05f)
        val pgPricePerMl = sharedPreferences.getPositiveFloat("glycolPricePerMl", 0.06f)

        val nicotineWeightPerMl = sharedPreferences.getPositiveFloat("nicotineWeightPerMl", 1.01f)
        val vgWeightPerMl = sharedPreferences.getPositiveFloat("VgWeightPerMl", 1.26f)
        val pgWeightPerMl = sharedPreferences.getPositiveFloat("PgWeightPerMl", 1.038f)
        val thinnerWeigthPerMl = sharedPreferences.getPositiveFloat("thinnerWeightPerMl", 1.00f)
        val flavorWeightPerMl = sharedPreferences.getPositiveFloat("flavorWeightPerMl", 1.00f)


        // baseStrength / 10 is used as the nicotine percentage of the base (18 gives 1.8%). The
        // rest of the base is split by baseRatio into VG and PG, and each part is weighted by its
        // density.
        val baseIngredientsWeight = liquid.baseStrength / 10 / 100 * baseMl * nicotineWeightPerMl + //weight of nicotine alone
                (100 - liquid.baseStrength / 10) / 100 * baseMl * (vgBaseRatio / 100.0) * vgWeightPerMl + //weight vg alone
                (100 - liquid.baseStrength / 10) / 100 * baseMl * (baseRatio / 100.0) * pgWeightPerMl //weight pg alone
        // Rows are added in the order base, glycerin, glycol, thinner, then flavors in list order.
        // Zero volumes are skipped.
        if (baseMl != 0.0)
            resultList.add(Result(context.getString(R.string.base), basePercent, baseMl, (dripsPerMl * baseMl).toInt(), baseMl * basePricePerMl, baseIngredientsWeight))
        if (vgMl != 0.0)
            resultList.add(Result(context.getString(R.string.glycerin), glycerinPercent, vgMl, (dripsPerMl * vgMl).toInt(), vgMl * vgPricePerMl, vgMl * vgWeightPerMl))
        if (pgMl != 0.0)
            resultList.add(Result(context.getString(R.string.glycol), glycolPercent, pgMl, (dripsPerMl * pgMl).toInt(), pgMl * pgPricePerMl, pgMl * pgWeightPerMl))
        if (liquid.thinner != 0.0)
            // Thinner carries no price.
            resultList.add(Result(context.getString(R.string.thinner), liquid.thinner, liquid.thinner * targetMl / 100, (liquid.thinner * targetMl / 100 * dripsPerMl).toInt(), 0.0, liquid.thinner * targetMl / 100 * thinnerWeigthPerMl))
        liquid.flavors.forEach { flavor ->
            val mlFlavor = flavor.percentage * targetMl / 100
            val dripsFlavor = (flavor.percentage * targetMl / 100 * dripsPerMl).toInt()
            // Cost is flavor.price / 10 per ml, so price 5 at 10 ml costs 5.
            val priceFlavor = flavor.price / 10 * flavor.percentage * targetMl / 100
            val weightFlavor = mlFlavor * flavorWeightPerMl
            val flavorName = flavor.name + if (flavor.manufacturer.isNotEmpty()) " (${flavor.manufacturer})" else ""
            resultList.add(Result(flavorName, flavor.percentage, mlFlavor, dripsFlavor, priceFlavor, weightFlavor))
        }
        return resultList
    }

    /**
     * Works from each flavor's amount in ml, not its percentage. Preferences are read with plain
     * getFloat here, and the flavor density defaults to 1.038 rather than 1.00.
     */
    fun mix(context: Context, liquid1: Liquid, liquid2: Liquid): MixResult {
        val prefs = MainApplication.get(context).applicationComponent.sharedPreferences
        val mixResult = MixResult()

        val resultList = arrayListOf<Result>()

        val flavorsDao = MainApplication.get(context).applicationComponent.flavorsDao

        mixResult.resultList = resultList


        val nicotineWeightPerMl = prefs.getFloat("nicotineWeightPerMl", 1.01f).toDouble()
        val vgWeightPerMl = prefs.getFloat("VgWeightPerMl", 1.26f).toDouble()
        val pgWeightPerMl = prefs.getFloat("PgWeightPerMl", 1.038f).toDouble()
        val flavorWeightPerMl = prefs.getFloat("flavorWeightPerMl", 1.038f).toDouble()
        val sumMl = liquid1.amount + liquid2.amount
        val dripsPerMl: Float = try {
            prefs.getString("drips", "20").toFloat()
        } catch (e: NumberFormatException) {
            20f
        }
        flavorsDao.updatePrices(liquid1.flavors)
        flavorsDao.updatePrices(liquid2.flavors)

        mixResult.amount = liquid1.amount + liquid2.amount
        val flavorsAMl = liquid1.flavors.sumByDouble { it.amount }
        val thinnerAMl = liquid1.amount * liquid1.thinner / 100
        // A side's ratio covers all of it but thinner, flavors included, so the base's PG is that
        // less the flavors' PG (added back per flavor below).
        val pgMlA = (liquid1.amount - thinnerAMl) * liquid1.targetRatio / 100 - liquid1.flavors.sumByDouble { it.amount * it.ratio / 100 }
        // VG is whatever non-thinner, non-flavor volume is not base PG.
        val vgMlA = liquid1.amount - thinnerAMl - flavorsAMl - pgMlA
        // The base here is everything except thinner and flavors, which is its PG plus its VG.
        val baseMlA = liquid1.amount - thinnerAMl - flavorsAMl

        val flavorsBMl = liquid2.flavors.sumByDouble { it.amount }
        val thinnerBMl = liquid2.amount * liquid2.thinner / 100
        val pgMlB = (liquid2.amount - thinnerBMl) * liquid2.targetRatio / 100 - liquid2.flavors.sumByDouble { it.amount * it.ratio / 100 }
        val vgMlB = liquid2.amount - thinnerBMl - flavorsBMl - pgMlB
        val baseMlB = liquid2.amount - thinnerBMl - flavorsBMl


        var totalPgMl = pgMlA + pgMlB
        val totalBaseMl = baseMlA + baseMlB
        if (totalBaseMl != 0.0) {
            val basePricePerMl = prefs.getFloat("basePricePerMl", 0.3f).toDouble()
            // The base weight sums the VG and PG volumes of both sides times their densities.
            resultList.add(Result(context.getString(R.string.base), totalBaseMl / sumMl * 100, totalBaseMl, (totalBaseMl * dripsPerMl).toInt(), totalBaseMl * basePricePerMl, vgMlA * vgWeightPerMl + pgMlA * pgWeightPerMl + vgMlB * vgWeightPerMl + pgMlB * pgWeightPerMl))
        }

        val totalThinnerMl = thinnerAMl + thinnerBMl
        if (totalThinnerMl != 0.0) {
            // Thinner weight equals its volume, and its price is 0.
            resultList.add(Result(context.getString(R.string.thinner), totalThinnerMl / sumMl * 100, totalThinnerMl, (totalThinnerMl * dripsPerMl).toInt(), 0.0, totalThinnerMl))
        }

        // Flavors of both liquids are listed separately, so a flavor present in both gets two
        // rows.
        val flavors = ArrayList<Flavor>()
        flavors.addAll(liquid1.flavors)
        flavors.addAll(liquid2.flavors)
        flavors.forEach { flavor ->
            val pgMlFlavor = flavor.amount * flavor.ratio / 100
            val vgMlFlavor = flavor.amount - pgMlFlavor
            // Adds each flavor's PG back, since pgMlA and pgMlB had it subtracted.
            totalPgMl += pgMlFlavor
            val weightFlavor = flavor.amount * flavorWeightPerMl
            val flavorName = flavor.name + if (flavor.manufacturer.isNotEmpty()) " (${flavor.manufacturer})" else ""
            // addAll copies references, so this also changes percentage on the flavors inside
            // liquid1 and liquid2.
            flavor.percentage = flavor.amount / sumMl * 100
            resultList.add(Result(flavorName, flavor.amount / sumMl * 100, flavor.amount, (flavor.amount * dripsPerMl).toInt(), flavor.price / 10 * flavor.amount, weightFlavor))

        }

        // Totals are summed before the total row is appended, so that row is not counted in
        // itself. Drips come from the already truncated per-row values.
        var totalDrips = 0.0
        var totalPrice = 0.0
        var totalWeight = 0.0
        resultList.forEach {
            totalPrice += it.price
            totalWeight += it.weight
            totalDrips += it.drips
        }

        resultList.add(Result(context.getString(R.string.result_total), 100.0, sumMl, totalDrips.toInt(), totalPrice, totalWeight))

        // The ratio is PG over the non-thinner volume, truncated to an int. For example, 50 ml at
        // ratio 70 plus 50 ml at ratio 50 with no flavors gives 60.
        val totalMlWoThinners = liquid1.amount - liquid1.amount * (liquid1.thinner / 100) + (liquid2.amount - (liquid2.amount * (liquid2.thinner / 100)))
        mixResult.ratio = (totalPgMl / totalMlWoThinners * 100).toInt()
        LogUtils.d("totalMlWoThinners: $totalMlWoThinners" + "totalPgMl: $totalPgMl ratio:${mixResult.ratio}")
        // Strength is averaged by volume: 30 ml at 6 and 10 ml at 12 give 300 / 40 = 7.5. Zero
        // total volume gives 0.
        val t = liquid1.amount * liquid1.targetStrength + liquid2.amount * liquid2.targetStrength
        val k = (liquid1.amount + liquid2.amount)
        mixResult.strength = if (k == 0.0) 0.0 else t / k
        return mixResult
    }

    /**
     * Rounds to two decimals with Math.round, so halves round up and 1.236 gives 1.24.
     */
    fun round(value: Double) = Math.round(value * 100) / 100.0

    /**
     * The float is rounded first and then widened, so the Double can show float binary digits.
     */
    fun round(value: Float) = (Math.round(value * 100) / 100f).toDouble()
}
