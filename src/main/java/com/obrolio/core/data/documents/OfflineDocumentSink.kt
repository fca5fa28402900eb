/*
 * Storage the prefetcher fills: presence checks, saves with optional QR and timestamp, pruning to
 * given ids.
 */
package com.obrolio.core.data.documents

import com.obrolio.core.data.documents.model.DocumentDetail

interface OfflineDocumentSink {
    suspend fun has(id: String): Boolean
    suspend fun save(detail: DocumentDetail, qr: ByteArray?, now: Long)
    suspend fun retainOnly(ids: Collection<String>)
}
