/*
 * Writes liquids as CSV blocks. Each liquid gets a title line with its name and description, the
 * column header, one row per Result, and then a blank separator line.
 */
package com.elradex.features.csv

import android.content.Context
import com.elradex.R
import com.elradex.core.platform.ExternalStorage
import com.elradex.models.Liquid
import com.elradex.models.Result
import com.elradex.utils.round
import java.io.FileWriter

class ExportLiquidsToCsv(context: Context, externalStorage: ExternalStorage) : ExportToCsv<Liquid>(externalStorage, externalStorage.LIQUID_CSV_LOCATION) {

    val header = listOf(
            context.getString(R.string.ingredients),
            "%",
            "ml",
            context.getString(R.string.hint_drips),
            context.getString(R.string.gram),
            "$")

    override fun writeTo(writer: FileWriter, items: List<Liquid>) {
        // Percentage, ml and price are rounded to 2 places and weight to 3, while drips is written
        // as it is.
        fun Result.toList(): List<String> {
            return listOf(name, round(percentage, 2).toString(), round(ml, 2).toString(), drips.toString(), round(weight, 3).toString(), round(price, 2).toString())
        }

        // A blank name or description is dropped, so the title line holds one field, two fields,
        // or just a newline when both are blank.
        items.forEach { liquid ->
            listOf(liquid.name,
                    liquid.description)
                    .filter { it.isNotBlank() }
                    .also {
                        writeLine(writer, it)
                    }
            writeLine(writer, header)
            liquid.results.forEach {
                writeLine(writer, it.toList())
            }
            // A single empty field writes only a newline, which leaves a blank line between
            // liquids.
            writeLine(writer, listOf(""))
        }
    }
}
