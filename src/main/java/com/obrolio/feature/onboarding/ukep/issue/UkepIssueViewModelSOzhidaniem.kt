package com.obrolio.feature.onboarding.ukep.issue

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Обёртка ожидания операции: пока выполняется block, тикер
 *  обновляет статус ожидания; по завершении тикер отменяется
 *  и статус возвращается в NORMA */
internal suspend fun <T> UkepIssueViewModel.sOzhidaniem(
    block: suspend () -> T,
): T = coroutineScope {
    val ticker = launch { sOzhidaniemTiker() }
    try {
        block()
    } finally {
        // Cancelled even when block throws, since coroutineScope would otherwise wait for the
        // ticker for up to 180 s.
        ticker.cancel()
        _uiState.value = _uiState.value.copy(ozhidanie = Ozhidanie.NORMA, prichinaOzhidaniya = null)
    }
}
