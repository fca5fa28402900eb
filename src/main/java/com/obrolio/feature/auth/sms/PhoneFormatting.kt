/*
 * Renders a phone number in Russian "+7 (XXX) XXX-XX-XX" style, adding the bracket, space and
 * dashes only as far as the supplied digits reach.
 */
package com.obrolio.feature.auth.sms

fun formatRussianPhone(digits: String): String {
    // Non-digits are dropped and anything past ten digits is cut, so "9161234567" gives "+7 (916)
    // 123-45-67", "91" gives "+7 (91" and an empty string gives just "+7".
    val local = digits.filter(Char::isDigit).take(10)
    return buildString {
        append("+7")
        if (local.isNotEmpty()) {
            append(" (")
            append(local.substring(0, minOf(3, local.length)))
            if (local.length >= 3) append(")")
        }
        if (local.length > 3) {
            append(" ")
            append(local.substring(3, minOf(6, local.length)))
        }
        if (local.length > 6) {
            append("-")
            append(local.substring(6, minOf(8, local.length)))
        }
        if (local.length > 8) {
            append("-")
            append(local.substring(8, minOf(10, local.length)))
        }
    }
}
