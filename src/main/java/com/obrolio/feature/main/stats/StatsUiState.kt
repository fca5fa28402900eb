package com.obrolio.feature.main.stats

/**
 * Состояние экрана «Статистика»: всего / подписано / отказано / в работе / ждут подписи + top-отправители.
 */
public data class StatsUiState(
    val loading: Boolean = true,
    val error: String? = null,
    val total: Int = 0,
    val signed: Int = 0,
    val refused: Int = 0,
    val inProgress: Int = 0,
    val needSign: Int = 0,
    val topSenders: List<StatBar> = emptyList(),
    /** > 0 — статистика по выборке этого размера (список был обрезан). */
    val topSendersSample: Int = 0,
)
