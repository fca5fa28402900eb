/*
 * Immutable record with a required id, optional type and state name, three Long timestamps and a
 * string map.
 */
package com.obrolio.core.data.cryptokey

data class CryptoKeyOperationHistoryItem(
    val id: String,
    val type: String?,
    val stateName: String?,
    val createdAtMs: Long,
    val completedAtMs: Long,
    val confirmedAtMs: Long,
    val description: Map<String, String>,
)
