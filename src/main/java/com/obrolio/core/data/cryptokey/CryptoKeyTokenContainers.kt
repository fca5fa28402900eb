/*
 * Holds a list of container names together with the identifier of their source.
 */
package com.obrolio.core.data.cryptokey

data class CryptoKeyTokenContainers(
    val sourceIdentifier: String,
    val containers: List<String>,
)
