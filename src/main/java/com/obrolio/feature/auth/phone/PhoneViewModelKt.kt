@file:JvmName("PhoneViewModelKt")

package com.obrolio.feature.auth.phone

/** Сколько цифр в локальной части номера (после "+7") — условие [PhoneUiState.isValid]. */
internal const val LOCAL_DIGITS: Int = 10

/**
 * Окно переиспользования [OtpRequested] в [PhoneViewModel] — сколько после
 * успешного запроса код считается живым (5 минут).
 */
internal const val CODE_TTL_MS: Long = 5 * 60 * 1000L

/**
 * Коды ошибки отправки OTP, на которых считаем "наш лимит", а не
 * "что-то пошло не так": при живом коде для того же номера вместо
 * красной ошибки идёт редирект на OTP-шаг.
 */
internal val RATE_LIMIT_CODES: Set<String> = setOf("rate_limit_exceeded", "rate_limit_hour")
