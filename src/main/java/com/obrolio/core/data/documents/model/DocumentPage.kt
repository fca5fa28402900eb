/*
 * One page of document summaries plus a nullable cursor string.
 */
package com.obrolio.core.data.documents.model

data class DocumentPage(
    val items: List<DocumentSummary>,
    val nextCursor: String?,
)
