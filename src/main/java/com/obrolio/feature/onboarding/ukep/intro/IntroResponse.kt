package com.obrolio.feature.onboarding.ukep.intro

/** Достаёт поле `message` из тела ошибки бэкенда, с фолбэком. */
internal fun introErrorMessage(body: String): String =
    MESSAGE_FIELD.find(body)?.groupValues?.get(1)?.takeIf(String::isNotBlank)
        ?: "Удостоверяющий центр не принял ознакомление. Попробуйте ещё раз."

/** Извлекает file+ext из тела ответа; без `ext` считается `pdf`. */
internal fun parseIntroFile(body: String): Pair<String, String>? {
    val file = FILE_FIELD.find(body)?.groupValues?.get(1) ?: return null
    val ext = EXT_FIELD.find(body)?.groupValues?.get(1) ?: "pdf"
    return file to ext
}

/**
 * Takes the first `file` key anywhere in the body; the value is non-empty and ends at the next
 * quote.
 */
private val FILE_FIELD = Regex("\"file\"\\s*:\\s*\"([^\"]+)\"")

private val EXT_FIELD = Regex("\"ext\"\\s*:\\s*\"([^\"]+)\"")

/**
 * An empty value still matches here, and a blank value then gets the default text.
 */
private val MESSAGE_FIELD = Regex("\"message\"\\s*:\\s*\"([^\"]*)\"")
