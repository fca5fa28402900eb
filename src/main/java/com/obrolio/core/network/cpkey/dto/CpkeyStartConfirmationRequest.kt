/*
 * Only operationId is required; resource, clientId, clientSecret and callbackUri default to null.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeyStartConfirmationRequest(
    val operationId: String,
    val resource: String? = null,
    val clientId: String? = null,
    val clientSecret: String? = null,
    val callbackUri: String? = null
)
