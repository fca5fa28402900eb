/*
 * Enumerates PIN lengths of four to six digits, and any other count resolves to FOUR.
 */
package com.obrolio.feature.auth.pin.model

enum class PinLength(val value: Int) {
    FOUR(4),
    FIVE(5),
    SIX(6);

    companion object {
        fun fromValue(value: Int): PinLength {
            return entries.firstOrNull { it.value == value } ?: FOUR
        }
    }
}
