package com.obrolio.core.data.localsign

import java.time.Instant

/**
 * Сертификат, найденный на локальном источнике.
 */
data class LocalCertificate(
    val id: String,
    val subject: String,
    val issuer: String,
    val serialNumber: String,
    val notBefore: Instant,
    val notAfter: Instant,
    val source: LocalSignSource,
    val containerName: String?,
    val thumbprintHex: String,
    val certificateDerBase64: String = "",
)
