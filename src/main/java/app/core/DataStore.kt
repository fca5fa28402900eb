/*
 * Suspending access to one file-held value; both calls report their outcome as a Result.
 */
package app.core

import com.vk.push.core.filedatastore.JsonSource

/** One value kept in a file: read gives the stored value (null when none is stored), write replaces it. */
interface DataStore {
    suspend fun read(): Result<Any?>

    suspend fun write(value: JsonSource): Result<Unit>
}
