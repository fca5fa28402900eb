package com.obrolio.core.network.support

/**
 * Кадр Server-Sent Events.
 */
data class SseKadr(val id: String?, val event: String, val data: String)
