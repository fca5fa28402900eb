/*
 * Holds a nullable transactionId, status and signedDocumentIds; none is guaranteed present.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeySignOperationResponse(
    val transactionId: String?,
    val status: String?,
    val signedDocumentIds: List<String>?
)
