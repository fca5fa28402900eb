package com.obrolio.feature.onboarding.ukep.issue

/**
 * Для статуса с кодом «in_progress» и непустым сообщением обновляет подстатус СМЭВ
 * в UI-состоянии значением из [smevSubStatus].
 */
internal suspend fun UkepIssueViewModel.applySmevStatus(status: UkepIssueViewModel.AppStatus?) {
    // A null status, another code or a blank message leaves the previous smevSubStatus unchanged.
    status
        ?.takeIf { it.code == "in_progress" }
        ?.message
        ?.takeIf { it.isNotBlank() }
        ?.let {
            _uiState.value = _uiState.value.copy(subStatus = smevSubStatus(it))
        }
}
