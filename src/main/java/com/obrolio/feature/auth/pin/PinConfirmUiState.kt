/*
 * Holds the confirmation input: target length, digits typed so far, and an optional error message.
 */
package com.obrolio.feature.auth.pin

import com.obrolio.feature.auth.pin.model.PinLength

data class PinConfirmUiState(
    val length: PinLength,
    val entered: String = "",
    val errorText: String? = null
) {
    val isComplete: Boolean
        get() = entered.length == length.value
}
