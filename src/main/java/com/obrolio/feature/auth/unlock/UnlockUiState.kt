/*
 * Immutable snapshot of the unlock screen that is replaced as a whole on every change.
 */
package com.obrolio.feature.auth.unlock

import com.obrolio.feature.auth.pin.model.PinLength

data class UnlockUiState(
    val length: PinLength,
    val entered: String = "",
    val errorText: String? = null,
    val biometryAvailable: Boolean = false,
) {
    /**
     * True once entered holds exactly length.value digits.
     */
    val isComplete: Boolean get() = entered.length == length.value
}
