package com.obrolio.core.data.cryptokey

/**
 * Pairs a numeric id with an optional description, and equality compares both fields.
 */
data class CryptoKeyProcessingTemplate(
    val id: Int,
    val description: String?,
)
