/*
 * Declares suspending access to cached documents: upsert by id, single lookup, listing ids,
 * pruning and clearing.
 */
package com.obrolio.core.database.dao

import com.obrolio.core.database.model.CachedDocumentEntity

interface CachedDocumentDao {
    suspend fun upsert(item: CachedDocumentEntity)

    suspend fun get(id: String): CachedDocumentEntity?

    suspend fun ids(): List<String>

    suspend fun deleteNotIn(keep: List<String>)

    suspend fun clear()
}
