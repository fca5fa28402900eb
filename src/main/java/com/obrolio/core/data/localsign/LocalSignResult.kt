/*
 * Output of a signing call: the signature bytes plus the signer's thumbprint and subject.
 */
package com.obrolio.core.data.localsign

data class LocalSignResult(
    val signatureBytes: ByteArray,
    val certificateThumbprint: String,
    val signerSubject: String,
) {
    /**
     * The array is compared by content, because data-class equality would compare array
     * references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalSignResult) return false
        return signatureBytes.contentEquals(other.signatureBytes) &&
            certificateThumbprint == other.certificateThumbprint &&
            signerSubject == other.signerSubject
    }
    /**
     * Consistent with equals: content hash of the bytes, folded with the other fields by 31.
     */
    override fun hashCode(): Int =
        (signatureBytes.contentHashCode() * 31 + certificateThumbprint.hashCode()) * 31 + signerSubject.hashCode()
}
