/*
 * Holds the CA policies and processing templates that fetchSignPolicies returns together.
 */
package com.obrolio.core.data.cryptokey

data class CryptoKeySignPolicies(
    val caPolicies: List<CryptoKeyCaPolicy>,
    val processingTemplates: List<CryptoKeyProcessingTemplate>,
)
