/*
 * Wraps one required, non-null body string to send as a message.
 */
package com.obrolio.core.network.support.dto

data class SendMessageRequest(
    val body: String,
)
