/*
 * Reads a flavors CSV through CSVUtils and checks that only valid rows are kept, and that a row
 * matching a flavor already stored updates that flavor instead of making a new one.
 */
package com.elradex

import com.elradex.database.FlavorsDao
import com.elradex.models.Flavor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CSVUtilsTest {

    @Test
    fun readsGoodRowsAndSkipsBadOnes() {
        val flavors = StandAloneContext.koinContext.get<FlavorsDao>()
        // Stored first, so the Mango row of the file has an existing flavor to match.
        val stocked = Flavor(name = "Mango", manufacturer = "FA", percentage = 1.0, ratio = 100, price = 1.0, amount = 1.0)
        flavors.putObject(stocked)
        val file = File.createTempFile("flavors", ".csv")
        // After the header, only the Mango and Kiwi rows may pass. Kiwi shows that an empty
        // manufacturer, a 99 percentage and zero ratio, price and amount are accepted. The rest
        // are rejected: an empty name, a non-numeric percentage, a percentage of 100, a ratio of
        // 101, an amount of -1 and a row with only four columns.
        file.writeText("""
            Name,Manufacturer,Default percentage %,PG Ratio %,Price for 10 ml,Amount (ml)
            Mango,FA,4.5,80,6.25,20
            Kiwi,,99,0,0,0
            ,FA,4,80,6,20
            Lemon,FA,four,80,6,20
            Lemon,FA,100,80,6,20
            Lemon,FA,4,101,6,20
            Lemon,FA,4,80,6,-1
            Lemon,FA,4,80
            """.trimIndent())

        val read = CSVUtils(RuntimeEnvironment.getApplication()).readCsv(flavors, file)

        assertEquals(listOf("Mango", "Kiwi"), read.map { it.name })
        val mango = read[0]
        // The uid is kept from the stored flavor, while percentage, ratio, price and amount come
        // from the file: 4.5, 80, 6.25 and 20, not the stored 1.0, 100, 1.0 and 1.0.
        assertEquals(stocked.uid, mango.uid)
        assertEquals(listOf(4.5, 80.0, 6.25, 20.0), listOf(mango.percentage, mango.ratio.toDouble(), mango.price, mango.amount))
        // Kiwi had no stored match, so it gets a uid of its own.
        assertNotEquals(stocked.uid, read[1].uid)
    }
}
