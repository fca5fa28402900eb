/*
 * Records whether an organisation was found in EDO and at which operator; EdoRepository.presence
 * fills it from the server and falls back to the unchecked result when the request fails.
 */
package com.obrolio.core.data.edo

/**
 * Наличие организации в ЭДО у операторов.
 */
data class EdoPresence(
    val operatorCode: String,
    val operatorTitle: String,
    val name: String?,
    val found: Boolean = true,
    val checked: Boolean = true,
    val hasMailbox: Boolean = false,
    val participantIds: List<String> = emptyList(),
    val reason: String? = null,
) {
    companion object {
        /**
         * Check completed without a match: found is false, checked is true, and the operator
         * fields are empty.
         */
        fun neNaydena(): EdoPresence = EdoPresence(
            operatorCode = "",
            operatorTitle = "",
            name = null,
            found = false,
            checked = true,
        )

        /**
         * No check took place, as after a failed request: found and checked are both false, and an
         * optional reason is kept.
         */
        fun neProverena(reason: String? = null): EdoPresence = EdoPresence(
            operatorCode = "",
            operatorTitle = "",
            name = null,
            found = false,
            checked = false,
            reason = reason,
        )
    }
}
