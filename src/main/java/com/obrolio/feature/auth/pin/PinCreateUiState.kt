/*
 * Holds the digits typed so far and the target length, complete once their counts match.
 */
package com.obrolio.feature.auth.pin

import com.obrolio.feature.auth.pin.model.PinLength

data class PinCreateUiState(
    val length: PinLength = PinLength.FOUR,
    val entered: String = ""
) {
    val isComplete: Boolean get() = entered.length == length.value
}
