/*
 * Keeps an offline cache of in-progress and awaiting-signature documents: schedule filters
 * summaries by status and launches run on a background IO scope, and run, serialized by a mutex,
 * prunes the sink to the targets, then saves detail and QR for the first 25.
 */
package com.obrolio.core.data.documents

import com.obrolio.core.data.documents.model.DocumentDetail
import com.obrolio.core.data.documents.model.DocumentStatus
import com.obrolio.core.data.documents.model.DocumentSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OfflineDocumentPrefetcher @Inject constructor(
    private val cache: OfflineDocumentSink,
) {
    interface Loader {
        suspend fun detail(id: String): DocumentDetail?
        suspend fun qr(id: String): ByteArray?
        fun now(): Long = System.currentTimeMillis()
    }

    /**
     * SupervisorJob keeps one failed run from cancelling later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()

    suspend fun isCached(id: String): Boolean = cache.has(id)

    suspend fun run(targets: List<String>, loader: Loader) {
        mutex.withLock {
            // Pruning uses the whole target list, so ids beyond the 25-id cap stay cached but are
            // not refreshed.
            cache.retainOnly(targets)
            targets.take(MAX_PREFETCH).forEach { id ->
                val detail = loader.detail(id)
                // A null detail skips the id, so no QR is requested and any existing entry stays
                // as is.
                if (detail != null) {
                    val qr = loader.qr(id)
                    cache.save(detail, qr, loader.now())
                }
            }
        }
    }

    fun schedule(summaries: List<DocumentSummary>, loader: Loader) {
        val ids = summaries
            .filter { it.status in PREFETCH_STATUSES }
            .map { it.id }
        if (ids.isEmpty()) return
        scope.launch { run(ids, loader) }
    }

    private companion object {
        /** Maximum number of documents prefetched per run. */
        const val MAX_PREFETCH = 25

        val PREFETCH_STATUSES = setOf(DocumentStatus.InProgress, DocumentStatus.NeedSign)
    }
}
