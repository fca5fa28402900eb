/*
 * Immutable snapshot the biometry screen draws; the defaults mean unchecked, disabled and
 * error-free.
 */
package com.obrolio.feature.auth.biometry

data class BiometryUiState(
    val availability: Availability = Availability.Unknown,
    val isEnabled: Boolean = false,
    val errorMessage: String? = null,
) {
    enum class Availability { Unknown, Available, NoHardware, NotEnrolled, Unavailable }
}
