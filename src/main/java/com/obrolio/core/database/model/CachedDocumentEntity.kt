/*
 * Room row for cached_document: a document's JSON detail, optional QR bytes and cache time, keyed
 * by string id.
 */
package com.obrolio.core.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cached_document")
data class CachedDocumentEntity(
    @PrimaryKey val id: String,
    val detailJson: String,
    val qr: ByteArray?,
    val cachedAt: Long,
) {
    // The QR bytes are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedDocumentEntity) return false
        return id == other.id &&
            detailJson == other.detailJson &&
            cachedAt == other.cachedAt &&
            (if (qr != null) qr.contentEquals(other.qr) else other.qr == null)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + detailJson.hashCode()
        // A null QR adds 0, so rows that are equal keep equal hashes.
        result = 31 * result + (qr?.contentHashCode() ?: 0)
        result = 31 * result + cachedAt.hashCode()
        return result
    }
}
