/*
 * Immutable summary of one operation, where type, caption and description may be null but count
 * and times are required.
 */
package com.obrolio.core.data.cryptokey

data class CryptoKeyOperationSummary(
    val operationId: String,
    val operationType: String?,
    val caption: String?,
    val description: String?,
    val documentCount: Int,
    val createdAtMs: Long,
    val expiresAtMs: Long,
)
