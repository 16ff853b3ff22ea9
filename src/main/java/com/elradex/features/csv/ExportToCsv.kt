/*
 * Base exporter that checks that external storage is writable and creates the directories. It then
 * opens a .csv file named by timestamp under the type's root directory and passes a FileWriter to
 * the subclass's writeTo. Subclasses emit rows through writeLine, which joins fields and applies
 * CSV quoting. The result is an Either: Right holds the written file, and Left holds a storage or
 * export failure.
 */
package com.elradex.features.csv

import com.elradex.R
import com.elradex.core.exception.Failure
import com.elradex.core.functional.Either
import com.elradex.core.platform.ExternalStorage
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class ExportToCsv<in T>(externalStorage: ExternalStorage, typeRootDirectory: File) : CsvUseCase<File, List<T>>(externalStorage, typeRootDirectory) {

    // Escapes double quotes by doubling them
    private fun followCSVformat(value: String): String {
        // For example, a"b becomes a""b. writeLine compares this result with its input to tell
        // whether the value held a quote.
        var result = value
        if (result.contains("\"")) {
            result = result.replace("\"", "\"\"")
        }
        return result

    }

    override suspend fun run(params: List<T>): Either<Failure, File> {
        var exportedCsvFile: File
        // Returns a StorageError before any directory or file is touched.
        if (!externalStorage.isExternalStorageWritable()) return Either.Left(Failure.StorageError(messageResId = R.string.external_storage_not_available))
        else {
            externalStorage.mkdirs()

            try {
                val date = Date(System.currentTimeMillis())
                // The pattern is day, month and year, then hour, minute and second. hh is the
                // 12-hour clock, and the pattern has no AM/PM field.
                val formatter = SimpleDateFormat("dd_MM_yyyy_hhmmss", Locale.getDefault())
                externalStorage.mkdirs()

                exportedCsvFile = File(typeRootDirectory, formatter.format(date) + ".csv")
                // use closes the writer even if writeTo throws. An IOException from opening or
                // writing the file is caught below and turned into a Left.
                FileWriter(exportedCsvFile).use {
                    writeTo(it, params)
                }

            } catch (e: IOException) {
                e.printStackTrace()
                // The exception's message is carried in the failure text so the cause is not lost.
                return Either.Left(Failure.ExportToCsvError("Error while exporting items to csv reason: ${e.message}"))
            }
            return Either.Right(exportedCsvFile)
        }
    }

    protected abstract fun writeTo(
            writer: FileWriter,
            items: List<T>)



    private val defaultSeparator = ','

    /**
     * A space for separators or customQuote means a comma and quoting only of fields that contain
     * a quote, the separator or a line break. Every call ends the line
     * with "\n", so an empty list writes just the newline.
     */
    protected fun writeLine(w: Writer, values: List<String>, separators: Char = defaultSeparator, customQuote: Char = ' ') {

        val separator = if (separators == ' ') defaultSeparator else separators

        var first = true
        val sb = StringBuilder()
        for (value in values) {
            if (!first) sb.append(separator)
            if (customQuote == ' ') {
                val escaped = followCSVformat(value)
                // A field is quoted when escaping changed it, meaning it held a quote, or when it
                // contains the separator or a line break; e.g. a,b becomes "a,b" and a"b becomes
                // "a""b".
                val needsQuotes = escaped != value || value.contains(separator) || value.contains('\n') || value.contains('\r')
                sb.append(if (needsQuotes) "\"$escaped\"" else escaped)
            } else {
                // With a custom quote character every field is wrapped in it, but only double
                // quotes are doubled inside the field.
                sb.append(customQuote)
                sb.append(followCSVformat(value))
                sb.append(customQuote)
            }
            first = false
        }
        sb.append("\n")
        w.append(sb.toString())
    }

}
