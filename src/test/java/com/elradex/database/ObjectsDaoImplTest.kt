/*
 * Robolectric tests of the shared object DAO behaviour, run through the flavor DAO from Koin. They
 * cover storing, fetching and removing one object, and restoring a JSON backup. The restore test
 * checks which entries are kept, which get a new uid and which are skipped.
 */
package com.elradex.database

import com.elradex.models.Author
import com.elradex.models.Flavor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner

/** Through the flavor DAO that Koin hands out. */
@RunWith(RobolectricTestRunner::class)
class ObjectsDaoImplTest {
    /**
     * Resolved from Koin, so these tests use the same wiring as the app.
     */
    private val dao = StandAloneContext.koinContext.get<FlavorsDao>()

    @Test
    fun putGetRemove() {
        // Set on the flavor only to check that saving replaces it.
        val author = Author("Someone", "u1")
        val flavor = Flavor(uid = "f1", author = author, name = "Mint", percentage = 3.0, ratio = 100, price = 2.0, amount = 10.0)
        dao.putObject(flavor)
        val stored = dao.getObject("f1")!!
        assertEquals("Mint", stored.name)
        // nobody is signed in, so what is saved is local
        assertEquals(Author.LOCAL, stored.author)
        // Saving stamps a modification time.
        assertTrue(stored.lastTimeModified > 0)
        // removeObject returns true when the object was there to remove.
        assertTrue(dao.removeObject(flavor))
        assertNull(dao.getObject("f1"))
    }

    @Test
    fun restoreGivesMissingUidsAndSkipsInvalid() {
        // Three entries: one with no uid, one whose ratio is the string "50.5", and one with an
        // empty name.
        val backup = """[
            {"name":"Vanilla","manufacturer":"TPA","percentage":5.0,"ratio":100,"price":2.0,"amount":10.0},
            {"uid":"u2","name":"Mint","percentage":3.0,"ratio":"50.5","price":1.0,"amount":5.0},
            {"uid":"u3","name":"","percentage":1.0,"ratio":0,"price":0.0,"amount":0.0}]"""
        val result = dao.restore(backup)
        // first counts the restored entries and second the skipped one.
        assertEquals(2, result.first)
        assertEquals(1, result.second)
        val vanilla = dao.getObject("Vanilla", "TPA")!!
        // An entry without a uid is given one when it is restored.
        assertTrue(vanilla.uid.isNotEmpty())
        assertEquals(vanilla.name, dao.getObject(vanilla.uid)!!.name)
        // "50.5" needs the lenient reader, which drops the stored uid and truncates to 50
        val mint = dao.getObject("Mint", "")!!
        assertNotEquals("u2", mint.uid)
        assertEquals(50, mint.ratio)
        // The entry with an empty name is not stored under its uid.
        assertNull(dao.getObject("u3"))
        assertEquals(2, dao.allObjectsList.size)
    }
}
