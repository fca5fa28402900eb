package com.obrolio.core.data.cryptokey

/**
 * Detached signature. [signatureBase64] holds the signature encoded as base64.
 */
data class DetachedSignatureDto(
    val signatureBase64: String,
    val sdkOperationId: String? = null,
    val certificateFingerprint: String? = null,
    val certificateSerial: String? = null,
)
