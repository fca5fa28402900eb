package com.obrolio.core.designsystem.form

import kotlin.math.min

/** Length of the local part of a Russian phone number (the digits after the +7 country code). */
const val RUSSIAN_PHONE_LOCAL_DIGITS = 10

/**
 * Formats up to 10 local digits of a Russian phone number as `+7 (999) 999-99-99`.
 * Non-digit characters are dropped.
 */
fun formatRussianPhone(localDigits: String): String {
    val digits = localDigits.filter { it.isDigit() }.take(RUSSIAN_PHONE_LOCAL_DIGITS)
    val out = StringBuilder("+7")
    // Empty input yields just "+7". The parenthesis opens with the first digit and closes after
    // the third, e.g. "12345" gives "+7 (123) 45".
    if (digits.isNotEmpty()) out.append(" (").append(digits.substring(0, min(3, digits.length)))
    if (digits.length >= 3) out.append(") ")
    if (digits.length > 3) out.append(digits.substring(3, min(6, digits.length)))
    if (digits.length > 6) out.append("-").append(digits.substring(6, min(8, digits.length)))
    if (digits.length > 8) out.append("-").append(digits.substring(8, min(10, digits.length)))
    return out.toString()
}

/**
 * Extracts the 10 local digits from raw input, dropping a leading 7 or 8 country prefix
 * when the input holds 11 or more digits.
 */
fun russianPhoneLocalDigits(raw: String): String {
    val digits = raw.filter { it.isDigit() }
    // Only 11 or more digits count as carrying a prefix; ten digits starting with 7 or 8 stay as
    // typed. E.g. "89161234567" gives "9161234567".
    val local = if (digits.length >= RUSSIAN_PHONE_LOCAL_DIGITS + 1 &&
        (digits[0] == '7' || digits[0] == '8')
    ) {
        digits.substring(1)
    } else {
        digits
    }
    return local.take(RUSSIAN_PHONE_LOCAL_DIGITS)
}
