package com.obrolio.feature.auth

/**
 * Канонический русский текст ошибок сценария «SMS-код».
 *
 * Никаких сырых кодов сервера и технических сообщений наружу не отдаём.
 */
object AuthErrorText {

    /** Из какого действия пришла ошибка — для fallback, когда код неизвестен. */
    enum class Action { Verify, Send }

    /** Понятный текст по коду; для неизвестного кода — общий текст по действию. */
    fun forCode(code: String?, action: Action): String = when (code) {
        "invalid_otp" -> "Неверный код. Проверьте SMS и введите ещё раз"
        "otp_expired" -> "Код устарел — запросите новый"
        "max_attempts" -> "Слишком много попыток. Запросите новый код"
        "phone_locked" ->
            "Мы временно закрыли вход по этому номеру из-за неверных кодов. Попробуйте через час"
        "invalid_phone" -> "Проверьте номер телефона"
        "rate_limit_exceeded" -> "Слишком часто. Подождите минуту и попробуйте снова"
        "rate_limit_hour" ->
            "Мы отправили сегодня слишком много кодов на этот номер. " +
            "Следующий можно запросить через час — если SMS с кодом уже пришла, введите её"
        "user_blocked" -> "Аккаунт заблокирован. Напишите в поддержку"
        "verification_not_found" -> "Код больше не действует — запросите новый"
        "device_revoked" -> "Вход с этого устройства запрещён. Напишите в поддержку"
        "otp_send_failed" -> "SMS не уходит — попробуйте ещё раз через минуту"
        else -> null
    } ?: when (action) {
        // A null code and any code not listed above both land here, so callers always get a text;
        // the action only picks the verify or send wording.
        Action.Verify -> "Не получилось проверить код. Попробуйте ещё раз"
        Action.Send -> "Не получилось отправить код. Попробуйте ещё раз"
    }

    /**
     * Takes no code or action, so the same text serves both the Verify and Send flows.
     */
    fun noConnection(): String = "Нет связи. Проверьте интернет и попробуйте снова"
}
