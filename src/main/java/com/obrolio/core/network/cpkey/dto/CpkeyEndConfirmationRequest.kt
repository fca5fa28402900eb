/*
 * Pairs a required refId with challengeResponse; resource, clientId and clientSecret default to
 * null.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeyEndConfirmationRequest(
    val refId: String,
    val challengeResponse: String,
    val resource: String? = null,
    val clientId: String? = null,
    val clientSecret: String? = null
)
