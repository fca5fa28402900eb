/*
 * Holds one page of messages plus a nullable nextCursor string; items may also be null.
 */
package com.obrolio.core.network.support.dto

data class SupportMessagePageDto(
    val items: List<SupportMessageDto>?,
    val nextCursor: String?,
)
