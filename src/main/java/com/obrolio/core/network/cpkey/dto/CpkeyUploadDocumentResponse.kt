/*
 * Upload reply carrying a document identifier, which may come back null.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeyUploadDocumentResponse(
    val documentId: String?
)
