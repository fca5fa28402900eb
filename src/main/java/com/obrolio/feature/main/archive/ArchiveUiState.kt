/*
 * Immutable snapshot of the archive screen, with the search result computed on read from query and
 * all rather than stored.
 */
package com.obrolio.feature.main.archive

import com.obrolio.core.data.documents.model.DocumentSummary

data class ArchiveUiState(
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val error: String? = null,
    val query: String = "",
    /** Signed documents loaded from the repository. */
    val all: List<DocumentSummary> = emptyList(),
    val truncated: Boolean = false,
) {
    val visible: List<DocumentSummary>
        get() {
            // A blank or whitespace-only query shows every loaded document; otherwise a
            // case-insensitive substring match on number, sender or receiver name keeps the entry,
            // e.g. query " ab " matches sender "Abc".
            val q = query.trim()
            if (q.isEmpty()) return all
            return all.filter {
                it.number.contains(q, ignoreCase = true) ||
                    it.senderName.contains(q, ignoreCase = true) ||
                    it.receiverName.contains(q, ignoreCase = true)
            }
        }
}
