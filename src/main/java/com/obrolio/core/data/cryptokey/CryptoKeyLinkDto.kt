/*
 * Ties linkId to cryptokeyExternalId with a status; all three strings are non-null.
 */
package com.obrolio.core.data.cryptokey

data class CryptoKeyLinkDto(
    val linkId: String,
    val cryptokeyExternalId: String,
    val status: String,
)
