/*
 * Certificate details; the issue time is in epoch milliseconds, and the last three fields may be
 * null.
 */
package com.obrolio.core.data.onboarding.model

data class UkepCertificate(
    val ownerFullName: String,
    val issuerCa: String,
    val provider: String,
    val type: String,
    val status: String,
    val issuedAtEpochMs: Long,
    val thumbprintHex: String? = null,
    val containerName: String? = null,
    val inn: String? = null,
)
