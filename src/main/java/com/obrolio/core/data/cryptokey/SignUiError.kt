/*
 * Defines the fixed set of signing error states, each pairing a unique machine code with a Russian
 * message for the user. toSignUiError turns a Throwable into one of them: first by exception type,
 * then by SDK errorType, then by message substrings. Anything it does not recognise becomes
 * Unknown.
 */
package com.obrolio.core.data.cryptokey

/**
 * UX-state ошибки подписи.
 *
 * Каждый variant несёт [code] — технический identifier,
 * [userMessage] — текст для пользователя.
 *
 * Маппинг из `Throwable` идёт через [toSignUiError] (см. SignUiErrorKt.kt).
 */
sealed interface SignUiError {
    /**
     * Each variant has a different code, so a state can be matched or logged without comparing
     * message text.
     */
    val code: String
    val userMessage: String

    // ── CryptoKey SDK errors ─────────────────────────────────────────

    data object SdkNotInitialized : SignUiError {
        override val code = "SDK_NOT_INITIALIZED"
        override val userMessage = "CryptoKey SDK не инициализирован. Попробуйте повторить позже."
    }

    /**
     * Chosen when an IllegalStateException message contains both "profile" and "not connected" in
     * any case; for example, "Profile is not connected" matches.
     */
    data object ProfileRequired : SignUiError {
        override val code = "PROFILE_REQUIRED"
        override val userMessage = "Сначала подключите профиль CryptoKey."
    }

    data object PasswordExpired : SignUiError {
        override val code = "PASSWORD_EXPIRED"
        override val userMessage = "Срок действия пароля сертификата истёк. Задайте новый пароль, чтобы подписывать документы."
    }

    /**
     * Comes from SDK errorType 5 or from any IllegalArgumentException whose message contains
     * "password", so "Password is empty" also lands here.
     */
    data object WrongPassword : SignUiError {
        override val code = "WRONG_PASSWORD"
        override val userMessage = "Неверный пароль. Повторите ввод."
    }

    /**
     * Needs both "certificate" and "mismatch" in an IllegalStateException message; for example,
     * "Mismatch of certificate" matches.
     */
    data object CertificateMismatch : SignUiError {
        override val code = "CERTIFICATE_MISMATCH"
        override val userMessage = "Сертификат не совпадает с ожидаемым. Обратитесь в поддержку."
    }

    /**
     * CancellationException extends IllegalStateException, so it is checked first; otherwise a
     * cancellation would fall into the message-substring branch.
     */
    data object UserCancelled : SignUiError {
        override val code = "USER_CANCELLED"
        override val userMessage = "Операция отменена пользователем."
    }

    /**
     * Fallback for unlisted SDK errorTypes and unmatched IllegalStateException messages, including
     * null ones.
     */
    data object SdkSignFailed : SignUiError {
        override val code = "SDK_SIGN_FAILED"
        override val userMessage = "Ошибка подтверждения подписи. Попробуйте еще раз."
    }

    data object ProfileConnectFailed : SignUiError {
        override val code = "PROFILE_CONNECT_FAILED"
        override val userMessage = "Не удалось подключить профиль CryptoKey. Повторите попытку."
    }

    // ── Backend errors ───────────────────────────────────────────────

    data object BackendGetTaskFailed : SignUiError {
        override val code = "BACKEND_GET_TASK_FAILED"
        override val userMessage = "Не удалось получить задачу на подпись."
    }

    data object BackendCompleteFailed : SignUiError {
        override val code = "BACKEND_COMPLETE_FAILED"
        override val userMessage = "Не удалось отправить подпись на backend."
    }

    // ── Form-level ───────────────────────────────────────────────────

    data object ValidationFailed : SignUiError {
        override val code = "VALIDATION_FAILED"
        override val userMessage = "Введенные данные некорректны. Повторите попытку."
    }

    // ── Sign-server ──────────────────────────────────────────────────

    data object SignServerNetworkFailure : SignUiError {
        /**
         * Any IOException maps here, whatever its message.
         */
        override val code = "SIGN_SERVER_NETWORK_FAILURE"
        override val userMessage = "Нет связи с сервером подписи. Проверьте интернет и повторите — накладная осталась неподписанной."
    }

    // ── Fallback ─────────────────────────────────────────────────────

    data object Unknown : SignUiError {
        /**
         * Any Throwable outside the listed exception types ends up here.
         */
        override val code = "UNKNOWN"
        override val userMessage = "Что-то пошло не так. Повторите попытку."
    }
}
