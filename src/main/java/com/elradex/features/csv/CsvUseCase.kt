/*
 * Shared base for CSV use cases, carrying external storage and the root directory for each type.
 */
package com.elradex.features.csv

import com.elradex.core.interactor.UseCase
import com.elradex.core.platform.ExternalStorage
import java.io.File

abstract class CsvUseCase<in Type, in Params>(val externalStorage: ExternalStorage, val typeRootDirectory: File) : UseCase<Type, Params>()
