/*
 * Reports the result of a presence lookup; found and hasMailbox default to false, while every
 * other field stays null when absent.
 */
package com.obrolio.core.network.edo.dto

data class EdoPresenceResponse(
    val found: Boolean = false,
    val operatorCode: String? = null,
    val operatorTitle: String? = null,
    val name: String? = null,
    val checked: Boolean? = null,
    val reason: String? = null,
    val hasMailbox: Boolean = false,
    val fnsParticipantId: String? = null,
    val allParticipantIds: List<String>? = null,
)
