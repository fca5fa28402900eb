/*
 * Pairs a document id with the path and byte count of its cached file.
 */
package com.obrolio.core.data.cryptokey

data class CryptoKeyDocumentBinary(
    val documentId: String,
    val cachedFilePath: String,
    val byteCount: Long,
)
