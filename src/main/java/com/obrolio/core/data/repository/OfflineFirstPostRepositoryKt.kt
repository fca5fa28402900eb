/*
 * Converts a cached post row to the domain Post, leaving its update timestamp out.
 */
@file:JvmName("OfflineFirstPostRepositoryKt")

package com.obrolio.core.data.repository

import com.obrolio.core.data.model.Post
import com.obrolio.core.database.model.CachedPostEntity

internal fun CachedPostEntity.toDomain(): Post {
    return Post(id = id, title = title, body = body)
}
