/*
 * Summarises one signed document: its id, optional reference id, optional certificate id and
 * signature length.
 */
package com.obrolio.core.data.cryptokey

data class CryptoKeySignedDocument(
    val documentId: String,
    val refId: String?,
    val signatureLength: Int,
    val certificateId: String?,
)
