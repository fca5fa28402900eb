/*
 * Wraps a single required, non-null transactionId and has no other fields.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeySignAfterConfirmationRequest(
    val transactionId: String
)
