/*
 * Room row for cached_posts holding a post's title, body and epoch-ms update time.
 */
package com.obrolio.core.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cached_posts")
data class CachedPostEntity(
    @PrimaryKey val id: Long,
    val title: String,
    val body: String,
    val updatedAtEpochMs: Long,
)
