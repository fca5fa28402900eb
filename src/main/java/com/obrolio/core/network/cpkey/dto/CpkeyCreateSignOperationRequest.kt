/*
 * Body for createSignOperation; it defaults to template "3", synchronous processing and no
 * callback URL.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeyCreateSignOperationRequest(
    val documentIds: List<String>,
    val certificateId: String,
    val processingTemplateId: String = "3",
    val isAsync: Boolean = false,
    val callbackUrl: String? = null,
)
