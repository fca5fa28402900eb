package com.obrolio.core.data.cryptokey

/** Detached signature as raw bytes. */
data class DetachedSignatureBytesDto(
    val signatureBytes: ByteArray,
    val sdkOperationId: String? = null,
    val certificateFingerprint: String? = null,
    val certificateSerial: String? = null,
)
