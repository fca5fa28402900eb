/*
 * Describes one document history entry; all three fields are nullable, so any may be absent.
 */
package com.obrolio.core.network.documents.dto

data class DocumentHistoryDto(
    val id: String?,
    val action: String?,
    val createdAt: String?
)
