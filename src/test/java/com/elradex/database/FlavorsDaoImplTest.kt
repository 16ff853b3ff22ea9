/*
 * Robolectric tests of the flavor DAO's own queries, on the instance Koin provides. They cover
 * using up a flavor's amount and finding a flavor by name and manufacturer.
 */
package com.elradex.database

import com.elradex.models.Flavor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlavorsDaoImplTest {
    /**
     * Taken from Koin's standalone context, so the DAO is the one the app itself wires up.
     */
    private val dao = StandAloneContext.koinContext.get<FlavorsDao>()

    /**
     * Only uid, name, manufacturer and amount vary; the other fields are fixed so they do not
     * affect lookups.
     */
    private fun flavor(uid: String, name: String, manufacturer: String, amount: Double) =
            Flavor(uid = uid, name = name, manufacturer = manufacturer, percentage = 5.0, ratio = 100, price = 1.0, amount = amount)

    @Test
    fun consumeFlavor() {
        dao.putObject(flavor("f1", "Mint", "", 10.0))
        // Subtracts the amount and reports success: 10.0 − 4.0 leaves 6.0.
        assertTrue(dao.consumeFlavor("f1", 4.0))
        assertEquals(6.0, dao.getObject("f1")!!.amount, 0.0)
        // never below zero
        assertTrue(dao.consumeFlavor("f1", 10.0))
        assertEquals(0.0, dao.getObject("f1")!!.amount, 0.0)
        // An unknown uid gives false and changes nothing.
        assertFalse(dao.consumeFlavor("missing", 1.0))
    }

    @Test
    fun nameLookup() {
        dao.putObject(flavor("a", "Vanilla Custard", "TPA", 1.0))
        dao.putObject(flavor("b", "Vanilla Custard", "CAP", 1.0))
        dao.putObject(flavor("c", "Mint", "", 1.0))
        // spaces and case are ignored; the manufacturer picks among equal names
        assertEquals("b", dao.getObject("vanillacustard", "c a p")!!.uid)
        // With only one flavor of that name, a manufacturer that does not match still finds it.
        assertEquals("c", dao.getObject(" MINT ", "anyone")!!.uid)
        assertNull(dao.getObject("Cherry", ""))
    }
}
