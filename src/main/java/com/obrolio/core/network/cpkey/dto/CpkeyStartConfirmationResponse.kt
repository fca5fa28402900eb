/*
 * Holds refId, challengeType and status, all nullable, so each may be absent.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeyStartConfirmationResponse(
    val refId: String?,
    val challengeType: String?,
    val status: String?
)
