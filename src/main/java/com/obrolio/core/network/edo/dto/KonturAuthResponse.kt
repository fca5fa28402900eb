/*
 * Holds an auth reply in which every field is nullable and defaults to null.
 */
package com.obrolio.core.network.edo.dto

data class KonturAuthResponse(
    val status: String? = null,
    val userCode: String? = null,
    val verificationUri: String? = null,
    val verificationUriComplete: String? = null,
    val expiresInSec: Int? = null,
    val error: String? = null,
)
