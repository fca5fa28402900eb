package com.vk.push.core.filedatastore

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.vk.push.core.data.repository.ErrorHandler2
import com.vk.push.core.data.repository.ErrorLevel
import com.vk.push.core.filedatastore.migration.DataStoreMigration
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileDataStoreTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Collects each (error, level) pair in the order the handler receives them.
     */
    private val errors = mutableListOf<Pair<Throwable, ErrorLevel>>()
    private val errorHandler = ErrorHandler2 { error, level -> errors += error to level }
    /**
     * The store's value is the "token" string of the stored JSON object.
     */
    private val serializer = JsonDeserializer { it.getString("token") }
    private fun value(token: String) = JsonSource { JSONObject().put("token", token) }

    /**
     * Every holder uses the same file name, "tokens", so a second holder reads what the first one
     * wrote.
     */
    private fun holder(migration: DataStoreMigration? = null): FileDataStoreDelegate =
        FileDataStoreHolder("tokens", serializer, migration, errorHandler, false, CoroutineScope(Dispatchers.IO))

    @Test
    fun aValueWrittenIsReadBackByTheNextStoreAndAMissingFileIsMigratedOnce() = runBlocking {
        var migrations = 0
        val migration = object : DataStoreMigration {
            override suspend fun shouldMigrate(context: Context) = true
            override suspend fun migrate(context: Context): JsonSource { migrations++; return value("old") }
        }
        val holder = holder(migration)
        val store = holder.getOrCreate(app)
        // A holder gives back the same store instance on every getOrCreate call.
        assertSame(store, holder.getOrCreate(app))
        // There is no file yet, so the migration's value is what the first read returns.
        assertEquals("old", store.read().getOrThrow())

        store.write(value("new")).getOrThrow()
        // A second holder with a migration that still answers true reads "new" from the file; the
        // count below stays at 1 because the migration does not run again once the file exists.
        assertEquals("new", holder(migration).getOrCreate(app).read().getOrThrow())
        assertEquals(1, migrations)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun anUnreadableFileFailsTheReadAndReachesTheErrorHandler() = runBlocking {
        // With no file and no migration, a read succeeds and yields null.
        assertEquals(null, holder().getOrCreate(app).read().getOrThrow())
        File(app.filesDir, "tokens").writeText("{not json")

        // A fresh holder is needed so the store reads the broken file instead of any earlier
        // state.
        val failure = holder().getOrCreate(app).read().exceptionOrNull() as DataStoreException
        assertEquals("Read failed", failure.message)
        // The failure is also passed to the handler exactly once, as NON_FATAL, and it is the same
        // exception object the read returned.
        assertEquals(listOf<Pair<Throwable, ErrorLevel>>(failure to ErrorLevel.NON_FATAL), errors)
    }
}
