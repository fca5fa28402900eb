/*
 * Upload request body: document content, with file name and content type left optional.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeyUploadDocumentRequest(
    val content: String,
    val fileName: String? = null,
    val contentType: String? = null
)
