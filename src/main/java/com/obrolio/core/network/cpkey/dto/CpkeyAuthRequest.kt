/*
 * Credential fields for the auth request body; each is optional and defaults to null.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeyAuthRequest(
    val resource: String? = null,
    val clientId: String? = null,
    val clientSecret: String? = null,
    val username: String? = null,
    val password: String? = null,
    val grantType: String? = null,
)
