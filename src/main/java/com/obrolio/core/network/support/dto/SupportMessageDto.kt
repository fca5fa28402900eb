/*
 * Describes one message with a nullable Long id; every other field is a nullable string.
 */
package com.obrolio.core.network.support.dto

data class SupportMessageDto(
    val id: Long?,
    val conversationId: String?,
    val senderRole: String?,
    val senderId: String?,
    val senderName: String?,
    val body: String?,
    val createdAt: String?,
)
