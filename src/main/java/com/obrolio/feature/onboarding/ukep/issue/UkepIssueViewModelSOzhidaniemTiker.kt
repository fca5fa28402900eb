package com.obrolio.feature.onboarding.ukep.issue

import kotlinx.coroutines.delay

/** Фоновый тикер ожидания: через 45 с — ZATYANULOS, ещё через 135 с — DOLGO */
internal suspend fun UkepIssueViewModel.sOzhidaniemTiker() {
    delay(45_000L)
    _uiState.value = _uiState.value.copy(ozhidanie = Ozhidanie.ZATYANULOS)
    // Counted from the first stage, so DOLGO appears 180 s after start.
    delay(135_000L)
    _uiState.value = _uiState.value.copy(ozhidanie = Ozhidanie.DOLGO)
}
