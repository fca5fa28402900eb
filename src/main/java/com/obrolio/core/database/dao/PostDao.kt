/*
 * Declares batch upsert of cached posts and an observable list of all posts.
 */
package com.obrolio.core.database.dao

import com.obrolio.core.database.model.CachedPostEntity
import kotlinx.coroutines.flow.Flow

interface PostDao {
    suspend fun upsertAll(items: List<CachedPostEntity>)

    fun observePosts(): Flow<List<CachedPostEntity>>
}
