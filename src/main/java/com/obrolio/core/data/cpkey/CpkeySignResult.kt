/*
 * Holds a signing result; the generated equals compares signedContent by array reference.
 */
package com.obrolio.core.data.cpkey

data class CpkeySignResult(
    val signedDocumentId: String,
    val signedContent: ByteArray?,
)
