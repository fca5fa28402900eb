/*
 * DataStoreImpl calls shouldMigrate only while its file is missing, and migrate only when that
 * returns true; a non-null result is stored as the first value.
 */
package com.vk.push.core.filedatastore.migration

import android.content.Context
import com.vk.push.core.filedatastore.JsonSource

/** Moves a value from an older place into a new file data store the first time the store opens. */
interface DataStoreMigration {
    suspend fun shouldMigrate(context: Context): Boolean

    /** The value to store, or null when there is nothing to carry over. */
    suspend fun migrate(context: Context): JsonSource?
}
