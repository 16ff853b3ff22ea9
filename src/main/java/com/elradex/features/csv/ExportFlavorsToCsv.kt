/*
 * Writes flavors as CSV. A localized header line comes first, then one row per flavor built by the
 * toList extension. Every line goes through the base exporter's writeLine.
 */
package com.elradex.features.csv

import android.content.Context
import com.elradex.R
import com.elradex.core.platform.ExternalStorage
import com.elradex.models.Flavor
import java.io.FileWriter
import java.util.Locale

class ExportFlavorsToCsv(context: Context, externalStorage: ExternalStorage) : ExportToCsv<Flavor>(externalStorage, externalStorage.FLAVOR_CSV_LOCATION) {

    /**
     * Six columns, in the same order as the fields that toList emits.
     */
    val header = listOf(
            context.getString(R.string.name),
            context.getString(R.string.manufacturer),
            context.getString(R.string.default_percentage) + " %",
            "PG Ratio %",
            context.getString(R.string.price_for_10ml),
            context.getString(R.string.save_flavor_amount))


    fun Flavor.toList(): List<String> = listOf(
            name,
            manufacturer,
            String.format(Locale.ENGLISH, "%.3f", percentage),
            ratio.toString(),
            String.format(Locale.ENGLISH, "%.3f", price),
            String.format(Locale.ENGLISH, "%.3f", amount))

    override fun writeTo(writer: FileWriter, items: List<Flavor>) {
        writeLine(writer, header)
        items.forEach { flavor ->
            writeLine(writer, flavor.toList())
        }
    }
}
