/*
 * Holds a summary of one certificate as immutable values: nullable ids, type and state text, three
 * flags, distinguished-name maps and a validity window in milliseconds.
 */
package com.obrolio.core.data.cryptokey

/**
 * issuerDn and contentBase64 have defaults, so callers may omit them.
 */
data class CryptoKeyCertificateSummary(
    val certificateId: String?,
    val requestId: String?,
    val type: String?,
    val state: String?,
    val isDefault: Boolean,
    val isClient: Boolean,
    val isArchived: Boolean,
    val friendlyName: String?,
    val subjectDn: Map<String, String>,
    val notBeforeMs: Long,
    val notAfterMs: Long,
    val issuerDn: Map<String, String> = emptyMap(),
    val contentBase64: String? = null,
)
