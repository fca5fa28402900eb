/*
 * Profile state with a readiness value, where device name and external id default to null when
 * omitted.
 */
package com.obrolio.core.data.cryptokey

data class CryptoKeyProfileInfo(
    val exists: Boolean,
    val displayName: String?,
    val alias: String?,
    val readiness: SignReadiness,
    val deviceName: String? = null,
    val externalId: String? = null,
)
