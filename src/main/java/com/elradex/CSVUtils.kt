/*
 * Converts flavors to and from comma-separated files in the export directory. Export writes a
 * header row and then one row per flavor through writeLine, which quotes any value holding the
 * separator or a quote. Import lists that directory in a single-choice dialog and reads the chosen
 * file with readCsv. Each row is validated by createFlavorFromCsv, all valid rows are stored
 * through the injected FlavorsDao, and EventRefreshFlavors is posted. Bad rows are reported with a
 * toast and skipped, so a file can import partially.
 */
package com.elradex

import android.app.Activity
import android.content.Context
import android.support.v7.app.AlertDialog
import android.widget.ArrayAdapter
import android.widget.Toast
import com.elradex.database.FlavorsDao
import com.elradex.events.EventRefreshFlavors
import com.elradex.exceptions.WrongFlavorException
import com.elradex.models.Author
import com.elradex.models.Flavor
import com.elradex.utils.Constants
import com.elradex.utils.Utils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * The context supplies toasts and string resources; KoinComponent is what lets
 * showImportFromCSVPrompt obtain FlavorsDao by inject.
 */
class CSVUtils
(val context: Context) : KoinComponent {

    private val DEFAULT_SEPARATOR = ','

    @Throws(WrongFlavorException::class)
    private fun createFlavorFromCsv(flavorsDao: FlavorsDao, csv: List<String>): Flavor {
        // A wrong field count is thrown as IndexOutOfBoundsException rather than
        // WrongFlavorException; readCsv catches both and shows this message.
        if (csv.size != 6) throw IndexOutOfBoundsException(String.format(Locale.getDefault(), "csv array length is %d, but should be 6", csv.size))
        val name = csv[0]
        if (name.isEmpty()) throw WrongFlavorException("Flavor name can not be empty")
        val manufacturer = csv[1]
        val percentage: Double

        try {
            percentage = java.lang.Double.parseDouble(csv[2])
        } catch (e: NumberFormatException) {
            throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nCould not parse percentage to decimal value: %s", name, csv[2]))
        }

        // The accepted range is 0 to 99 inclusive, so "99.5" is rejected and "0" is accepted.
        if (percentage < 0 || percentage > 99) throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nDefault percentage can not be lower that 0%% or higher than 99%%, current value is: %f", name, percentage))

        val ratio: Int

        try {
            ratio = Integer.parseInt(csv[3])
        } catch (e: NumberFormatException) {
            throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nCould not parse ratio to integral value: %s", name, csv[3]))
        }

        // Accepts 0 to 100 inclusive.
        if (ratio < 0 || ratio > 100) throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nPG Ratio can not be lower that 0%% or higher than 99%%, current value is: %d", name, ratio))

        val price: Double
        try {
            price = java.lang.Double.parseDouble(csv[4])
        } catch (e: NumberFormatException) {
            throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nCould not parse price to decimal value: %s", name, csv[4]))
        }

        val amount: Double
        try {
            amount = java.lang.Double.parseDouble(csv[5])
        } catch (e: NumberFormatException) {
            throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nCould not parse amount to decimal value: %s", name, csv[5]))
        }

        if (amount < 0) throw WrongFlavorException(String.format(Locale.getDefault(), "Error while parsing flavor: %s \nAmount can not be lower than 0, current value is: %f", name, amount))

        // Looks up an existing flavor by the name and manufacturer pair. When one is found, the
        // new Flavor reuses its uid and gets Author.LOCAL; otherwise the constructor defaults
        // supply uid and author.
        val flavor = flavorsDao.getObject(name, manufacturer)
        return if (flavor != null) {
            Flavor(uid = flavor.uid, author = Author.LOCAL, name = name, manufacturer = manufacturer, percentage = percentage, ratio = ratio, price = price, amount = amount)
        } else {
            Flavor(name = name, manufacturer = manufacturer, percentage = percentage, ratio = ratio, price = price, amount = amount)
        }
    }

    // Double any quotes inside a value
    private fun followCSVformat(value: String): String {

        var result: String = value
        // Turns a"b into a""b, the escaping that readCsv reverses after unquoting.
        if (result.contains("\"")) {
            result = result.replace("\"", "\"\"")
        }
        return result
    }

    // Stores every row that parsed in a single putObjects call; the toast counts only those rows,
    // not the lines in the file.
    private fun importFromCSV(flavorsDao: FlavorsDao, f: File) {
        val flavors = readCsv(flavorsDao, f)
        flavorsDao.putObjects(flavors)
        Toast.makeText(context, String.format(Locale.getDefault(), "Successfully imported %d flavors from file %s", flavors.size, f.name), Toast.LENGTH_SHORT).show()
    }

    fun exportToCSV(flavors: ArrayList<Flavor>) {
        if (Utils.isExternalStorageWritable()) {
            val curDate = Date(System.currentTimeMillis())
            val formatter = SimpleDateFormat("dd_MM_yyyy_hhmmss", Locale.getDefault())
            // The mkdirs result is ignored. The location constant is concatenated directly with
            // the timestamp, so it needs a trailing separator for the file to land inside that
            // directory.
            val path = File(Constants.Locations.FLAVOR_EXPORT_CSV_LOCATION).mkdirs().let {
                Constants.Locations.FLAVOR_EXPORT_CSV_LOCATION + formatter.format(curDate) + ".csv"
            }
            try {
                val w = FileWriter(path)
                // Six columns in the same order that createFlavorFromCsv reads them. readCsv skips
                // a line only if it contains the literal text "Name,Manufacturer", which this
                // header matches only when those two resource strings are exactly Name and
                // Manufacturer.
                val header = listOf(context.getString(R.string.name), context.getString(R.string.manufacturer), context.getString(R.string.default_percentage) + " %", "PG Ratio %", context.getString(R.string.price_for_10ml), context.getString(R.string.save_flavor_amount))
                this.writeLine(w, header)
                for (flavor in flavors) {
                    this.writeLine(w, flavor.toCsv())
                }
                w.flush()
                w.close()
                Toast.makeText(context, "Successfully exported to $path", Toast.LENGTH_LONG).show()

            } catch (e: IOException) {
                Toast.makeText(context, "Error while exporting flavors to csv reason: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        } else {
            Toast.makeText(context, R.string.external_storage_not_available, Toast.LENGTH_LONG).show()
        }
    }

    // All lines are read before any is parsed. An IOException while opening or reading is
    // therefore only printed, and the list comes back empty.
    fun readCsv(flavorsDao: FlavorsDao, f: File): ArrayList<Flavor> {
        val result = ArrayList<Flavor>()
        val path = f.absolutePath
        try {
            BufferedReader(FileReader(path)).use { br ->
                for ((index, line) in br.readLines().withIndex()) {
                    // Any line holding this text is dropped as a header, wherever it appears in
                    // the file.
                    if (line.contains("Name,Manufacturer")) continue
                    try {
                        // Splitting is on every comma outside quotes, so a valid row has five such
                        // commas; quoted fields lose their quotes and "" turns back into ".
                        // Kotlin's split keeps trailing empty fields, so "a,b,1,2,3," yields six
                        // fields with an empty amount, which then fails to parse.
                        result.add(createFlavorFromCsv(flavorsDao, line.split(Regex(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)"))
                                .map { if (it.length > 1 && it.startsWith("\"") && it.endsWith("\"")) it.substring(1, it.length - 1).replace("\"\"", "\"") else it }))
                    } catch (e: WrongFlavorException) {
                        e.printStackTrace()
                        // The index is zero-based and counts the skipped header, so with a header
                        // present the first data row is reported as row 1.
                        Toast.makeText(context, "Could not parse flavor at row: $index line: $line", Toast.LENGTH_SHORT).show()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                        Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                    }

                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }


    // Creates the export directory if needed and offers every entry in it, whatever its extension.
    // Choosing an entry imports that file and then posts a refresh event.
    fun showImportFromCSVPrompt(activity: Activity) {
        if (Utils.isExternalStorageReadable()) {
            val flavorsDao by inject<FlavorsDao>()
            val arrayAdapter = ArrayAdapter<String>(activity, android.R.layout.select_dialog_singlechoice)
            val root = File(Constants.Locations.FLAVOR_EXPORT_CSV_LOCATION)
            root.mkdirs()
            // listFiles returns null when the directory cannot be listed, and the prompt then ends
            // with a toast.
            val files = root.listFiles() ?: run {
                Toast.makeText(activity, R.string.recipes_not_available, Toast.LENGTH_LONG).show()
                return
            }
            for (file in files)
                arrayAdapter.add(file.name)

            val builderSingle = AlertDialog.Builder(activity, R.style.MyAlertDialogTheme)
            builderSingle.setIcon(R.drawable.ic_clipboard_text)
            builderSingle.setTitle(R.string.import_recipes_title)
            Toast.makeText(activity, "Storage location: ${Constants.Locations.FLAVOR_EXPORT_CSV_LOCATION}", Toast.LENGTH_LONG).show()
            builderSingle.setCancelable(true)
            builderSingle.setAdapter(arrayAdapter) { _, i ->
                arrayAdapter.getItem(i)?.let {
                    importFromCSV(flavorsDao, File(root, it))
                }
                // Posted after every selection, even when the import stored nothing.
                EventBus.getDefault().post(EventRefreshFlavors())
            }
            builderSingle.setNegativeButton(context.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            builderSingle.show()

        } else {
            Toast.makeText(context, R.string.external_storage_not_available, Toast.LENGTH_SHORT).show()
        }
    }

    // @JvmOverloads generates Java overloads for the two defaulted parameters. A space passed for
    // either one means the default: the separator falls back to a comma, and a space quote means
    // values are quoted only when needed. For example, ["a,b","c"] is written as "a,b",c followed
    // by a newline. With customQuote set to an apostrophe, every value is wrapped in apostrophes,
    // but only double quotes are doubled.
    @JvmOverloads
    @Throws(IOException::class)
    fun writeLine(w: Writer, values: List<String>, separatorsParam: Char = DEFAULT_SEPARATOR, customQuote: Char = ' ') {
        var separators = separatorsParam
        if (separators == ' ') {
            separators = DEFAULT_SEPARATOR
        }
        val sb = StringBuilder()
        run {
            var i = 0
            var isFirst = true
            while (i < values.size) {
                val value = values[i]
                if (!isFirst) {
                    sb.append(separators)
                }
                if (customQuote == ' ') {
                    // A value holding the separator or a quote is quoted, so readCsv keeps it whole.
                    sb.append(if (value.contains(separators) || value.contains('"')) "\"${followCSVformat(value)}\"" else value)
                } else {
                    sb.append(customQuote).append(followCSVformat(value)).append(customQuote)
                }
                isFirst = false
                i++
            }
        }
        sb.append("\n")
        w.append(sb.toString())
    }
}
