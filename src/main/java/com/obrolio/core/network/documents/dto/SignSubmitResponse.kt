/*
 * Wraps the submit reply as a single status string, which may be null.
 */
package com.obrolio.core.network.documents.dto

data class SignSubmitResponse(
    val status: String?
)
