/*
 * Opens the given file with a buffered reader and hands it to the subclass's readFromBuffer, which
 * turns the text into a list of items or a failure. An IOException from opening or reading is
 * printed and returned as a storage failure.
 */
package com.elradex.features.csv

import com.elradex.core.exception.Failure
import com.elradex.core.functional.Either
import com.elradex.core.platform.ExternalStorage
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

abstract class ImportFromCsv<T>(externalStorage: ExternalStorage, typeRootDirectory: File) : CsvUseCase<List<T>, File>(externalStorage, typeRootDirectory) {
    protected val DEFAULT_SEPARATOR = ','
    abstract fun readFromBuffer(br: BufferedReader): Either<Failure, List<T>>
    public override suspend fun run(params: File): Either<Failure, List<T>> {
        return try {
            // The return inside use leaves run directly, and use still closes the reader first.
            BufferedReader(FileReader(params)).use { br -> return readFromBuffer(br) }
        } catch (e: IOException) {
            e.printStackTrace()
            Either.Left(Failure.StorageError(e.message))
        }
    }
}
