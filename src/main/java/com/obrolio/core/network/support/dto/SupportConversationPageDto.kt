/*
 * Holds one page of conversations plus a nullable nextCursor string; items may also be null.
 */
package com.obrolio.core.network.support.dto

data class SupportConversationPageDto(
    val items: List<SupportConversationDto>?,
    val nextCursor: String?,
)
