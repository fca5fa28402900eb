/*
 * One document history record: action string and optional creation time.
 */
package com.obrolio.core.data.documents.model

data class DocumentHistoryEntry(
    val id: String,
    val action: String,
    val createdAt: String?,
)
