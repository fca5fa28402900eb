/*
 * Reports status, message and resultDocumentIds, each nullable, so absence needs handling.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeyOperationStateResponse(
    val status: String?,
    val message: String?,
    val resultDocumentIds: List<String>?
)
