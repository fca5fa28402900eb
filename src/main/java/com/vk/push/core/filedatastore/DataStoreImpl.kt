/*
 * Keeps one value in a JSON file written through AtomicFile, so a failed write leaves the previous
 * content in place. Every read and write first awaits a lazy initialization that runs the optional
 * migration once. Reads, writes and the migration's write all take the same Mutex, so file access
 * and the cache fields are touched by one coroutine at a time. Failures are wrapped in
 * DataStoreException, kind 0 for reading or migration and 1 for storing, sent to the error handler
 * and returned rather than thrown.
 */
package com.vk.push.core.filedatastore

import android.content.Context
import android.util.AtomicFile
import app.core.DataStore
import com.vk.push.core.data.repository.ErrorHandler2
import com.vk.push.core.data.repository.ErrorLevel
import com.vk.push.core.filedatastore.migration.DataStoreMigration
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * A value stored as JSON in a file under the app's files dir. The first read or write runs the migration once;
 * read and write failures go to the error handler as DataStoreException and come back as a failed Result.
 * With cacheEnabled the last value read or written is kept in memory and later reads don't open the file.
 */
class DataStoreImpl(
    private val context: Context,
    fileName: String,
    private val serializer: JsonDeserializer,
    private val migration: DataStoreMigration?,
    private val errorHandler: ErrorHandler2?,
    private val cacheEnabled: Boolean,
    scope: CoroutineScope
) : DataStore {

    private val file = AtomicFile(File(context.filesDir, fileName))
    private val lock = Mutex()
    private var cached: Any? = null
    private var isCached = false
    /**
     * LAZY means the migration starts at the first await, not when the store is built; later
     * awaits return at once. initialize catches its own failures, so awaiting it does not throw
     * for them.
     */
    private val initialization = scope.async(Dispatchers.IO, CoroutineStart.LAZY) { initialize() }

    override suspend fun read(): Result<Any?> {
        initialization.await()
        return lock.withLock {
            // isCached, not a null check, decides this, so a cached null is returned without
            // opening the file.
            if (cacheEnabled && isCached) return Result.success(cached)
            val value = withContext(Dispatchers.IO) {
                // A missing file reads as null, not as an error; unreadable content, bad JSON or a
                // value the serializer rejects becomes a failure.
                runCatching { if (file.baseFile.exists()) serializer.deserialize(JSONObject(String(file.readFully()))) else null }
            }
            // This return leaves the withLock block, which still releases the lock.
            value.exceptionOrNull()?.let { return Result.failure(failed(0, it)) }
            // onSuccess returns the same Result, so that Result is what read returns.
            value.onSuccess { remember(it) }
        }
    }

    override suspend fun write(value: JsonSource): Result<Unit> {
        initialization.await()
        return lock.withLock { store(value) }
    }

    // A migration whose reading fails leaves the store empty; the failure goes to the error handler.
    private suspend fun initialize() {
        val migration = migration ?: return
        // Old data is migrated only while the file does not exist and shouldMigrate agrees, so an
        // existing store is never overwritten by it.
        runCatching { if (!file.baseFile.exists() && migration.shouldMigrate(context)) migration.migrate(context) else null }
            .onSuccess { source -> if (source != null) migrate(source) }
            .onFailure { failed(0, it) }
    }

    /**
     * initialize runs outside read and write, so it takes the lock itself before storing.
     */
    private suspend fun migrate(source: JsonSource): Result<Unit> = lock.withLock { store(source) }

    /**
     * Callers already hold the lock; store only moves the work to the IO dispatcher.
     */
    private suspend fun store(value: JsonSource): Result<Unit> = withContext(Dispatchers.IO) {
        // recoverCatching catches the DataStoreException thrown below and returns it as the
        // failure, so the handler is told once per failed write.
        runCatching {
            val json = value.toJson()
            val out = file.startWrite()
            // If writing or finishing fails, failWrite drops the partial output and the old file
            // stays; the error is rethrown so runCatching records it.
            try {
                out.write(json.toString().toByteArray())
                file.finishWrite(out)
            } catch (e: Throwable) {
                file.failWrite(out)
                throw e
            }
            // The cache holds what the serializer makes of the written JSON, the same form a later
            // file read gives, and is set only after finishWrite succeeded.
            if (cacheEnabled) remember(serializer.deserialize(json))
        }.recoverCatching { throw failed(1, it) }
    }

    private fun remember(value: Any?) {
        if (!cacheEnabled) return
        cached = value
        isCached = true
    }

    /**
     * Every failure is reported as NON_FATAL before it is returned; with no handler, only the
     * returned Result carries it.
     */
    private fun failed(kind: Int, cause: Throwable): DataStoreException =
        DataStoreException(kind, cause).also { errorHandler?.handle(it, ErrorLevel.NON_FATAL) }
}
