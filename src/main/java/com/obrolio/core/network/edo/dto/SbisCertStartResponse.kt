/*
 * Holds a start result; fields the server leaves out default to null or false.
 */
package com.obrolio.core.network.edo.dto

data class SbisCertStartResponse(
    val encryptedSessionBase64: String? = null,
    val noAccount: Boolean = false,
    val registrationPending: Boolean = false
)
