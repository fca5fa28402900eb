/*
 * Describes one conversation with its id, category, status, string timestamps and separate unread
 * counts for client and operator; every field is nullable.
 */
package com.obrolio.core.network.support.dto

data class SupportConversationDto(
    val id: String?,
    val category: String?,
    val status: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val lastMessageAt: String?,
    val lastMessagePreview: String?,
    val unreadForClient: Int?,
    val unreadForOperator: Int?,
    val closedAt: String?,
    val closedBy: String?,
)
