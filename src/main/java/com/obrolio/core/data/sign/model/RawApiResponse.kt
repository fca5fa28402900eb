package com.obrolio.core.data.sign.model

/**
 * RawApiResponse — сырой ответ сервера (тело + HTTP-код, если был HTTP-ответ). Парсинг по коду делается не здесь,
 * а в месте использования.
 */
data class RawApiResponse(
    val ok: Boolean,
    val httpCode: Int?,
    val body: String,
)
