/*
 * Holds a category and a message as two required, non-null strings for creating a conversation.
 */
package com.obrolio.core.network.support.dto

data class CreateConversationRequest(
    val category: String,
    val message: String,
)
