/*
 * Both signedDocumentIds and status are nullable, so either may be missing.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeySignAfterConfirmationResponse(
    val signedDocumentIds: List<String>?,
    val status: String?
)
