/*
 * Carries the reply that starts signing; every field may be null, and the last two default to
 * null.
 */
package com.obrolio.core.network.documents.dto

data class SignInitResponse(
    val signRequestId: String?,
    val nonce: String?,
    val requiredDigest: String?,
    val mcdId: String?,
    val mcdNumber: String?,
    val certificateId: String?,

    val documentXml: String? = null,
    val preparedTitleName: String? = null
)
