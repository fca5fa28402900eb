/*
 * Checks dates, emails, INN, KPP, OGRN, passport and SNILS input purely by format and checksum.
 * Digit-based checks reject a wrong length or a non-digit before any arithmetic. The INN checks
 * share innCheckDigit and one weight table.
 */
package com.obrolio.core.designsystem.form

// Simple local format validators.

private val EMAIL_REGEX = Regex("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$")

/**
 * Weights start at INN_WEIGHTS[weightsOffset]. The 10-digit INN uses offset 2 and the 12-digit one
 * uses offsets 1 and 0, so every variant ends on the same trailing weights.
 */
private fun innCheckDigit(digits: String, weightsOffset: Int, length: Int): Int {
    var sum = 0
    for (i in 0 until length) sum += (digits[i] - '0') * INN_WEIGHTS[weightsOffset + i]
    // A remainder of 10 yields check digit 0.
    return (sum % 11) % 10
}

private val KPP_REGEX = Regex("^\\d{4}[\\dA-Z]{2}\\d{3}$")

fun isValidDateDigits(digits: String, minYear: Int = 1900, maxYear: Int = 2100): Boolean {
    if (digits.length != 8 || !digits.all { it.isDigit() }) return false
    val day = digits.substring(0, 2).toInt()
    val month = digits.substring(2, 4).toInt()
    val year = digits.substring(4, 8).toInt()
    if (year !in minYear..maxYear || month !in 1..12) return false
    // Under this rule 2000 is leap and 1900 is not.
    val leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0
    val maxDay = when (month) {
        1, 3, 5, 7, 8, 10, 12 -> 31
        4, 6, 9, 11 -> 30
        else -> if (leap) 29 else 28
    }
    return day in 1..maxDay
}

fun isValidEmail(email: String): Boolean = EMAIL_REGEX.matches(email.trim())

private val INN_WEIGHTS = intArrayOf(3, 7, 2, 4, 10, 3, 5, 9, 4, 6, 8)

fun isValidInn(inn: String): Boolean = when (inn.length) {
    10 -> isValidInn10(inn)
    12 -> isValidInn12(inn)
    else -> false
}

fun isValidInn10(inn: String): Boolean {
    if (inn.length != 10 || !inn.all { it.isDigit() }) return false
    return innCheckDigit(inn, 2, 9) == inn[9] - '0'
}

fun isValidInn12(inn: String): Boolean {
    if (inn.length != 12 || !inn.all { it.isDigit() }) return false
    // The 11th digit is checked over ten digits, then the 12th over eleven digits, which include
    // the 11th.
    return innCheckDigit(inn, 1, 10) == inn[10] - '0' && innCheckDigit(inn, 0, 11) == inn[11] - '0'
}

fun isValidKpp(kpp: String): Boolean = KPP_REGEX.matches(kpp)

// Check digit: ОГРН (13 digits) = first 12 digits mod 11 mod 10; ОГРНИП (15) = first 14 digits mod 13 mod 10.
fun isValidOgrn(ogrn: String): Boolean {
    if (!ogrn.all { it.isDigit() }) return false
    return when (ogrn.length) {
        // Twelve or fourteen digits fit in a Long but overflow an Int.
        13 -> ogrn.substring(0, 12).toLong() % 11L % 10L == (ogrn[12] - '0').toLong()
        15 -> ogrn.substring(0, 14).toLong() % 13L % 10L == (ogrn[14] - '0').toLong()
        else -> false
    }
}

fun isValidPassportNumber(number: String): Boolean =
    number.length == 6 && number.all { it.isDigit() }

fun isValidPassportSeries(series: String): Boolean =
    series.length == 4 && series.all { it.isDigit() }

// Checksum: weighted sum mod-101 (remainder 100 -> 00) must equal the 2 control digits.
fun isValidSnils(snils: String): Boolean {
    if (snils.length != 11 || !snils.all { it.isDigit() }) return false
    var sum = 0
    for (i in 0 until 9) sum += (snils[i] - '0') * (9 - i)
    // For the digits 112233445 the sum is 9+8+14+12+15+12+12+8+5 = 95, so the last two digits must
    // be 95.
    val control = when (val r = sum % 101) {
        100 -> 0
        else -> r
    }
    return control == (snils[9] - '0') * 10 + (snils[10] - '0')
}
