/*
 * Parses flavors from CSV lines. Any line containing "Name,Manufacturer" is skipped, and every
 * other line is split on DEFAULT_SEPARATOR and validated by createFlavorFromCsv. Lines that fail
 * are printed and dropped, so the result is always Right with the rows that passed. A flavor whose
 * name and manufacturer already exist in the DAO keeps the stored uid and is marked Author.LOCAL.
 */
package com.elradex.features.csv

import com.elradex.core.exception.Failure
import com.elradex.core.functional.Either
import com.elradex.core.platform.ExternalStorage
import com.elradex.database.FlavorsDao
import com.elradex.exceptions.WrongFlavorException
import com.elradex.models.Author
import com.elradex.models.Flavor
import java.io.BufferedReader
import java.util.Locale
import kotlin.io.readLines

class ImportFlavorsFromCsv(private val dao: FlavorsDao, externalStorage: ExternalStorage) : ImportFromCsv<Flavor>(externalStorage, externalStorage.FLAVOR_CSV_LOCATION) {
    override fun readFromBuffer(br: BufferedReader): Either<Failure, List<Flavor>> {
        val lines: List<String> = br.readLines()

        // Any exception from a single line, including the size check's IndexOutOfBoundsException,
        // drops only that line and the import goes on.
        val result = lines.mapNotNull { line -> if (line.contains("Name,Manufacturer")) null else
            try { createFlavorFromCsv(line.split(DEFAULT_SEPARATOR)) }
            catch (e: WrongFlavorException) { e.printStackTrace(); null }
            catch (e: Exception) { e.printStackTrace(); null }}
        return Either.Right(result)

    }

// Exported csv structure with columns indexed from 0
//    0- "Name"
//    1- "Manufacturer"
//    2- "Default percentage"
//    3- "Ratio"
//    4- "Price"
//    5- "Amount"
    @Throws(WrongFlavorException::class)
    fun createFlavorFromCsv(csv: List<String>): Flavor {
        // Exactly six fields are required. For example, "a,b,1,50,2,3," splits into seven parts,
        // the last one empty, and is rejected.
        if (csv.size != 6) throw IndexOutOfBoundsException(String.format(Locale.getDefault(), "csv array length is %d, but should be 6", csv.size))

        val flavorName = csv[0]
        // The lambda throws WrongFlavorException itself, so callers get that type and not the
        // IllegalStateException that check would otherwise raise.
        check(flavorName.isNotEmpty()) {
            throw WrongFlavorException("Flavor name can not be empty")
        }
        val manufacturerName = csv[1]
        var defaultPercentage: Double = 0.0
        try {
            defaultPercentage = csv[2].toDouble()
        } catch (e: NumberFormatException) {
            throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nCould not parse percentage to decimal value: %s", flavorName, csv[2]))
        }
        // The accepted range is 0 to 99 inclusive; e.g. 99.5 fails, while 0 passes.
        if (defaultPercentage < 0.0 || defaultPercentage > 99.0)
            throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nDefault percentage can not be lower that 0%% or higher than 99%%, current value is: %f", flavorName, defaultPercentage))

        var ratio: Int = 0
        try {
            ratio = csv[3].toInt()
        } catch (e: NumberFormatException) {
            throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nCould not parse ratio to integral value: %s", flavorName, csv[3]))
        }
        // Ratio is accepted from 0 to 100 inclusive.
        if (ratio < 0 || ratio > 100)
            throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nPG Ratio can not be lower that 0%% or higher than 99%%, current value is: %d", flavorName, ratio))

        var price: Double = 0.0
        try {
            price = csv[4].toDouble()
        } catch (e: NumberFormatException) {
            throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nCould not parse price to decimal value: %s", flavorName, csv[4]))
        }

        var flavorAmount: Double = 0.0
        try {
            flavorAmount = csv[5].toDouble()
        } catch (e: NumberFormatException) {
            throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nCould not parse amount to decimal value: %s", flavorName, csv[5]))
        }

        // Amount may be zero but not negative.
        if (flavorAmount < 0.0)
            throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nAmount can not be lower than 0, current value is: %f", flavorName, flavorAmount))

        // check if flavor already exist
        val flavor: Flavor? = dao.getObject(csv[0], csv[1])

        // An existing row with the same name and manufacturer supplies its uid to the returned
        // flavor. Otherwise the constructor's defaults for uid and author apply.
        return if (flavor != null) {
            Flavor(flavor.uid, Author.LOCAL, flavorName, manufacturer = manufacturerName, percentage = defaultPercentage, ratio = ratio, price = price, amount = flavorAmount)
        } else
            Flavor(name = flavorName, manufacturer = manufacturerName, percentage = defaultPercentage, ratio = ratio, price = price, amount = flavorAmount)

    }


}
