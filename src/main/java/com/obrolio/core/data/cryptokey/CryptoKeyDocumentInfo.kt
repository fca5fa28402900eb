/*
 * Describes one document: optional info, hash and snippet text, its size, which of three views are
 * available, and an order value.
 */
package com.obrolio.core.data.cryptokey

data class CryptoKeyDocumentInfo(
    val documentId: String,
    val info: String?,
    val hash: String?,
    val snippet: String?,
    val snippetHash: String?,
    val fileSize: Long,
    val printableViewAvailable: Boolean,
    val rawViewAvailable: Boolean,
    val snippetViewAvailable: Boolean,
    val order: Int,
)
