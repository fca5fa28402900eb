package com.obrolio.core.network.support

import kotlinx.coroutines.flow.Flow

/**
 * Источник кадров [SseKadr] канала техподдержки.
 */
interface SupportStreamSource {
    /**
     * Pass the last received frame id, or null or blank to send none.
     */
    fun kadry(lastEventId: String?): Flow<SseKadr>
}
