/*
 * Tests VapeUtils.generateResults, which splits a recipe into base, VG, PG, thinner and flavor
 * rows, and VapeUtils.mix, which merges two liquids. SharedPreferences and FlavorsDao come from
 * the Koin standalone context, so the default settings and any flavor stored in the DAO feed the
 * results. Each row is checked for name, percentage, ml, drips, price and weight.
 */
package com.elradex.utils

import android.content.SharedPreferences
import com.elradex.database.FlavorsDao
import com.elradex.models.Flavor
import com.elradex.models.Liquid
import com.elradex.models.Result
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Default settings: 20 drips/ml; prices per ml base 0.3, VG 0.05, PG 0.06; weights per ml nicotine
 * 1.01, VG 1.26, PG 1.038, thinner and flavor 1.0 (1.038 in the mix).
 */
@RunWith(RobolectricTestRunner::class)
class VapeUtilsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val koin = StandAloneContext.koinContext

    /**
     * Doubles must match within 0.001; drips must match exactly.
     */
    private fun assertRow(name: String, percentage: Double, ml: Double, drips: Int, price: Double, weight: Double, row: Result) {
        assertEquals(name, row.name)
        assertEquals(percentage, row.percentage, 1e-3)
        assertEquals(ml, row.ml, 1e-3)
        assertEquals(drips, row.drips)
        assertEquals(price, row.price, 1e-3)
        assertEquals(weight, row.weight, 1e-3)
    }

    @Test
    fun generateResults() {
        val flavorsDao = koin.get<FlavorsDao>()
        val a = Flavor(name = "A", percentage = 5.0, ratio = 100, price = 5.0, amount = 10.0)
        // the stored price (6 per 10 ml) replaces the recipe's
        flavorsDao.putObject(Flavor(uid = a.uid, name = "A", percentage = 5.0, ratio = 100, price = 6.0, amount = 10.0))
        val b = Flavor(name = "B", manufacturer = "M", percentage = 3.0, ratio = 100, price = 4.0, amount = 10.0)
        val liquid = Liquid(name = "L", baseStrength = 20.0, baseRatio = 50, thinner = 10.0, targetRatio = 30, flavors = listOf(a, b))

        // The liquid is made as 100 ml at strength 6; addSummary appends the Total row, which
        // makes seven rows.
        val rows = VapeUtils.generateResults(context, koin.get<SharedPreferences>(), flavorsDao, liquid, 100.0, 6.0).addSummary(context)

        // 90 ml without thinner; base 6 / 20 * 90 = 27 ml (half PG); flavors 8 ml PG;
        // PG 27 - 13.5 - 8 = 5.5 ml; VG 63 - 13.5 = 49.5 ml
        // base weight: 2% nicotine 27 * 0.02 * 1.01 + 26.46 ml split 1.26 / 1.038 = 30.948 g
        assertRow("Base", 27.0, 27.0, 540, 8.1, 30.948, rows[0])
        // VG is 49.5 ml * 0.05 = 2.475 in price and 49.5 * 1.26 = 62.37 g in weight; drips are
        // always ml * 20.
        assertRow("Glycerin (VG)", 49.5, 49.5, 990, 2.475, 62.37, rows[1])
        assertRow("Glycol (PG)", 5.5, 5.5, 110, 0.33, 5.709, rows[2])
        assertRow("Thinner", 10.0, 10.0, 200, 0.0, 10.0, rows[3])
        assertRow("A", 5.0, 5.0, 100, 3.0, 5.0, rows[4])
        // A manufacturer is shown in parentheses after the flavor name.
        assertRow("B (M)", 3.0, 3.0, 60, 1.2, 3.0, rows[5])
        // The total price is 8.1 + 2.475 + 0.33 + 3.0 + 1.2 = 15.105, since thinner costs nothing.
        assertRow("Total", 100.0, 100.0, 2000, 15.105, 117.027, rows[6])
        assertEquals(7, rows.size)
    }

    @Test
    fun mix() {
        // 30 ml PG 50% with 3 ml of a PG flavor (0.5 per 10 ml), and 10 ml PG 30% with 10% thinner
        val flavor = Flavor(name = "F", percentage = 10.0, ratio = 100, price = 0.5, amount = 3.0)
        val first = Liquid(name = "1", targetRatio = 50, targetStrength = 6.0, amount = 30.0, flavors = listOf(flavor))
        val second = Liquid(name = "2", thinner = 10.0, targetRatio = 30, targetStrength = 3.0, amount = 10.0)

        val mix = VapeUtils.mix(context, first, second)

        // base 27 + 9 ml; the first's 15 ml PG hold the flavor's 3, so weight (15 + 6.3) ml VG * 1.26 + (12 + 2.7) ml PG * 1.038
        assertRow("Base", 90.0, 36.0, 720, 10.8, 42.0966, mix.resultList[0])
        // Thinner is 10% of the second liquid's 10 ml, so 1 ml of 40, which is 2.5%.
        assertRow("Thinner", 2.5, 1.0, 20, 0.0, 1.0, mix.resultList[1])
        // The flavor costs 3 ml * 0.5 / 10 = 0.15 and is weighed at 1.038 g/ml in the mix, giving
        // 3.114 g.
        assertRow("F", 7.5, 3.0, 60, 0.15, 3.114, mix.resultList[2])
        assertRow("Total", 100.0, 40.0, 800, 10.95, 46.2106, mix.resultList[3])
        assertEquals(40.0, mix.amount, 0.0)
        // PG 15 (flavor included) + 2.7 = 17.7 ml of 39 ml without thinner
        assertEquals(45, mix.ratio)
        // (30 * 6 + 10 * 3) / 40
        assertEquals(5.25, mix.strength, 1e-9)
    }
}
