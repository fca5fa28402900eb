/*
 * Pairs an inn with a sessionId; both are required, with no defaults.
 */
package com.obrolio.core.network.edo.dto

data class SbisCertCompleteRequest(
    val inn: String,
    val sessionId: String,
)
