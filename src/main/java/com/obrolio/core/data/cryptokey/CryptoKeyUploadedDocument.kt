/*
 * Immutable record of an uploaded document's identifier, file name and byte count.
 */
package com.obrolio.core.data.cryptokey

data class CryptoKeyUploadedDocument(
    val documentId: String,
    val fileName: String,
    val byteCount: Int,
)
