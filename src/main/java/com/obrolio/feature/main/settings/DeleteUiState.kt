/*
 * Deletion dialog state: the current stage, the PIN typed so far, and optional error text.
 */
package com.obrolio.feature.main.settings

data class DeleteUiState(
    val stage: DeleteStage = DeleteStage.IDLE,
    val pin: String = "",
    val error: String? = null,
)
