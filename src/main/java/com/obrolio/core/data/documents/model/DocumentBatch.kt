/*
 * Pairs document summaries with a flag that marks the list as truncated.
 */
package com.obrolio.core.data.documents.model

data class DocumentBatch(
    val items: List<DocumentSummary>,
    val truncated: Boolean
)
