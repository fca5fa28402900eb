package com.obrolio.core.data.support

/**
 * SupportKody — коды ошибок `error.code` операторского чата. Проверяются по коду, не по
 * тексту сообщения: текст переводится и меняется.
 */
object SupportKody {
    /** Достигнут лимит открытых обращений. */
    const val LIMIT = "conversation_limit_reached"

    /** Обращение уже закрыто. */
    const val ZAKRYTO = "conversation_closed"

    /** Обращение не найдено. */
    const val NE_NAYDENO = "not_found"

    /** Данные не прошли серверную проверку. */
    const val VALIDACIYA = "validation_failed"

    /** Слишком много запросов за короткое время. */
    const val CHASTO = "rate_limited"

    /** Поддержка недоступна. */
    const val NEDOSTUPEN = "support_unavailable"
}
