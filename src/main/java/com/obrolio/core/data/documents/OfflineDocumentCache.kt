/*
 * Keeps document details offline as one row per id, holding the detail as JSON from a Moshi
 * adapter, optional QR bytes and the time cached. Writes merge with any existing row, so details
 * and QR images can arrive separately. Every DAO error ends as a miss, false or a silent no-op.
 */
package com.obrolio.core.data.documents

import com.squareup.moshi.Moshi
import com.obrolio.core.data.documents.model.DocumentDetail
import com.obrolio.core.database.dao.CachedDocumentDao
import com.obrolio.core.database.model.CachedDocumentEntity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Offline cache of document details and QR images. Best-effort: failures are swallowed and
 * reads report a cache miss instead.
 */
@Singleton
class OfflineDocumentCache @Inject constructor(
    private val dao: CachedDocumentDao,
    moshi: Moshi,
) : OfflineDocumentSink {
    private val detailAdapter = moshi.adapter(DocumentDetail::class.java)

    data class CachedDetail(val detail: DocumentDetail, val cachedAt: Long)

    suspend fun detail(id: String): CachedDetail? = try {
        val row = dao.get(id)
        if (row == null) {
            null
        } else {
            // JSON that parses to null also reads as a miss.
            detailAdapter.fromJson(row.detailJson)?.let { CachedDetail(it, row.cachedAt) }
        }
    } catch (_: Throwable) {
        // Unreadable row: treat as not cached.
        null
    }

    override suspend fun has(id: String): Boolean = try {
        dao.get(id) != null
    } catch (_: Throwable) {
        false
    }

    suspend fun qr(id: String): ByteArray? = try {
        // A stored empty QR array counts as no QR.
        dao.get(id)?.qr?.takeIf { it.isNotEmpty() }
    } catch (_: Throwable) {
        null
    }

    override suspend fun save(detail: DocumentDetail, qr: ByteArray?, now: Long) {
        try {
            // A null qr keeps the QR already stored for this id, so refreshing details never drops
            // the image.
            val effectiveQr = qr ?: dao.get(detail.id)?.qr
            dao.upsert(CachedDocumentEntity(detail.id, detailAdapter.toJson(detail), effectiveQr, now))
        } catch (_: Throwable) {
        }
    }

    suspend fun saveQr(id: String, qr: ByteArray, now: Long) {
        try {
            // No QR row is created without details; saving for an unknown id does nothing.
            val row = dao.get(id) ?: return
            dao.upsert(row.copy(qr = qr, cachedAt = now))
        } catch (_: Throwable) {
        }
    }

    override suspend fun retainOnly(ids: Collection<String>) {
        // An empty collection leaves every row in place instead of reaching deleteNotIn.
        if (ids.isEmpty()) return
        try {
            dao.deleteNotIn(ids.toList())
        } catch (_: Throwable) {
        }
    }

    suspend fun clear() {
        try {
            dao.clear()
        } catch (_: Throwable) {
        }
    }
}
