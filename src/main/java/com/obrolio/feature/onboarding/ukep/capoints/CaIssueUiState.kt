/*
 * Immutable state for the issue screen: by default Idle, with no stages, an empty booking line and
 * no error.
 */
package com.obrolio.feature.onboarding.ukep.capoints

data class CaIssueUiState internal constructor(
    val stage: CaIssueStage = CaIssueStage.Idle,
    val stages: List<String> = emptyList(),
    val bookingLine: String = "",
    val error: String? = null,
)
