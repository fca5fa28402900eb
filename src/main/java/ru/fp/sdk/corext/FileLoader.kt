/*
 * Runs a FileBlock for the given file and value on Dispatchers.IO and returns its Result; DEFAULT
 * and ALTERNATE are separate instances with no state of their own.
 */
package ru.fp.sdk.corext

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.FileBlock

class FileLoader {

    @Suppress("UNCHECKED_CAST")
    suspend fun load(value: String, file: File): Result<Any?> = withContext(
        Dispatchers.IO,
        FileBlock(file, value, null, 19) as suspend CoroutineScope.() -> Result<Any?>,
    )

    companion object {

        @JvmField
        val DEFAULT = FileLoader()

        @JvmField
        val ALTERNATE = FileLoader()
    }
}
