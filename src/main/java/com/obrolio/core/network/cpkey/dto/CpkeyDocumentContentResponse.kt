/*
 * Document content response; the content and its type are both nullable strings.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeyDocumentContentResponse(
    val content: String?,
    val contentType: String?,
)
