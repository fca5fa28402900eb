package com.obrolio.core.designsystem.form

/**
 * Formats digit input by [pattern]: each `#` takes the next digit, other pattern characters are literal
 * separators. Non-digits in [digits] are ignored; output stops as soon as the digits run out.
 */
fun formatDigitMask(digits: String, pattern: String): String {
    val raw = digits.filter { it.isDigit() }
    val out = StringBuilder()
    var ri = 0
    for (pc in pattern) {
        // Ends before any separator that has no digit after it, so "123" with DATE gives "12.3",
        // and "12" gives "12" with no trailing dot.
        if (ri >= raw.length) break
        if (pc == '#') {
            out.append(raw[ri])
            ri++
        } else {
            out.append(pc)
        }
    }
    return out.toString()
}
