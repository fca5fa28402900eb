package com.obrolio.core.data.cryptokey

import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Type-aware маппинг runtime-failure'ов в [SignUiError].
 *
 * Дискриминация type-first по [CryptoKeySdkException.errorType].
 * Для `IllegalStateException` / `IllegalArgumentException` dispatch идёт
 * по substring'ам message'а (без учёта регистра).
 */
fun Throwable.toSignUiError(): SignUiError = when (this) {
    is CancellationException -> SignUiError.UserCancelled
    // Коды errorType CryptoKey SDK; остальные → SdkSignFailed.
    is CryptoKeySdkException -> when (errorType) {
        21 -> SignUiError.UserCancelled
        5 -> SignUiError.WrongPassword
        58 -> SignUiError.PasswordExpired
        else -> SignUiError.SdkSignFailed
    }
    // Сетевой сбой → SignServerNetworkFailure.
    is IOException -> SignUiError.SignServerNetworkFailure
    // Message-substring dispatch с fallback'ом на SdkSignFailed (generic)
    // при отсутствии совпадения.
    is IllegalStateException -> when {
        // CancellationException extends IllegalStateException, so it must stay matched above this
        // branch. Certificate checks run before profile checks, so a message naming both maps to
        // CertificateMismatch.
        message?.contains("Certificate mismatch", ignoreCase = true) == true -> SignUiError.CertificateMismatch
        // Also catches the words apart, e.g. "Certificate serial mismatch".
        message?.contains("Certificate", ignoreCase = true) == true &&
            message?.contains("mismatch", ignoreCase = true) == true -> SignUiError.CertificateMismatch
        message?.contains("profile is not connected", ignoreCase = true) == true -> SignUiError.ProfileRequired
        message?.contains("profile", ignoreCase = true) == true &&
            message?.contains("not connected", ignoreCase = true) == true -> SignUiError.ProfileRequired
        // Russian and English wording are both accepted.
        message?.contains("не инициализирован", ignoreCase = true) == true -> SignUiError.SdkNotInitialized
        message?.contains("not initialized", ignoreCase = true) == true -> SignUiError.SdkNotInitialized
        else -> SignUiError.SdkSignFailed
    }
    // Упоминание пароля в message'е → WrongPassword, иначе ValidationFailed.
    is IllegalArgumentException -> when {
        message?.contains("Wrong password", ignoreCase = true) == true -> SignUiError.WrongPassword
        // Any mention of "password", e.g. "password must not be blank", maps to WrongPassword; a
        // null message gives ValidationFailed.
        message?.contains("password", ignoreCase = true) == true -> SignUiError.WrongPassword
        else -> SignUiError.ValidationFailed
    }
    else -> SignUiError.Unknown
}
