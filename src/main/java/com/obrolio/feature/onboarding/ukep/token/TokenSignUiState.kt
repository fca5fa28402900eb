/*
 * Immutable state holding a PIN, reading and binding flags, an error text and the read
 * certificates, one of which is chosen by its container id.
 */
package com.obrolio.feature.onboarding.ukep.token

data class TokenSignUiState(
    val pin: String = "",
    val reading: Boolean = false,
    val binding: Boolean = false,
    val error: String? = null,
    val certs: List<ReadCertificate> = emptyList(),
    val selectedId: String? = null,
    val nuzhenVybor: Boolean = false,
    /** Текст на случай, когда подходящих ключей нет. */
    val netPodkhodyashchikh: String? = null,
) {
    /**
     * Looked up on each access as the first certificate whose containerId equals selectedId, or
     * null when none matches.
     */
    val selected: ReadCertificate?
        get() = certs.firstOrNull { it.containerId == selectedId }
}
