package com.obrolio.core.network.support.dto

/**
 * Error envelope of the support endpoints, optionally carrying the
 * caller's open conversations.
 */
data class SupportErrorDto(
    val code: String?,
    val error: String?,
    val message: String?,
    val openConversations: List<SupportConversationDto>?,
)
