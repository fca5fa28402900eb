/*
 * Holds one operator's display and connection state as an immutable row; only code, name, hint,
 * status and method must be given, and every other field defaults to false, empty or null.
 */
package com.obrolio.feature.onboarding.edo.hub

data class EdoOperatorRow(
    val code: String, val name: String, val hint: String,
    val status: EdoConnStatus, val method: EdoConnectMethod,
    val needsKonturCabinet: Boolean = false, val korusSubscriber: Boolean = false,
    val note: String = "",
    val stale: Boolean = false,
    val disabled: Boolean = false,
    /** Причина блокировки. */
    val disabledReason: String = "",
    val foundHere: Boolean = false,
    val foundHasMailbox: Boolean = false,
    val participantIds: List<String> = emptyList(),
    val subscriberId: String? = null,
    val updatedAt: String? = null,
    val bolezn: Bolezn? = null,
)
