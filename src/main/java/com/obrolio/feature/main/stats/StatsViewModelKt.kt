/*
 * Turns document data into StatsUiState in two ways: by copying the server's DocumentCounts
 * summary, or by counting statuses over a list of DocumentSummary. The view model's load() prefers
 * the summary and calls topSenders on the list separately for the top block. Both conversions
 * return a finished state with loading false and error null.
 */
@file:JvmName("StatsViewModelKt")

package com.obrolio.feature.main.stats

import com.obrolio.core.data.documents.model.DocumentCounts
import com.obrolio.core.data.documents.model.DocumentStatus
import com.obrolio.core.data.documents.model.DocumentSummary

/** Статистика по сводке: signed = signed + signedWithReservations. */
internal fun DocumentCounts.toStats(): StatsUiState = StatsUiState(
    loading = false,
    error = null,
    total = total,
    signed = signed + signedWithReservations,
    refused = refused,
    inProgress = inProgress,
    needSign = needSign,
    // top-отправители сюда не входят — добавляются отдельно в load().
)

/**
 * Статистика по списку документов: total = число документов, счётчики по статусам
 * и топ-5 отправителей по `senderName`.
 */
internal fun List<DocumentSummary>.toStats(): StatsUiState {
    // Total counts every document, including statuses outside the four counters, so the counters
    // can add up to less than total.
    val total = size
    // Both signed statuses fold into one figure, the same way the summary path adds
    // signedWithReservations.
    val signed = count { it.status == DocumentStatus.Signed || it.status == DocumentStatus.SignedWithReservations }
    val refused = count { it.status == DocumentStatus.Refused }
    val inProgress = count { it.status == DocumentStatus.InProgress }
    val needSign = count { it.status == DocumentStatus.NeedSign }

    return StatsUiState(
        loading = false,
        error = null,
        total = total,
        signed = signed,
        refused = refused,
        inProgress = inProgress,
        needSign = needSign,
        topSenders = topSenders(),
    )
}

/** Топ-5 отправителей по убыванию числа документов; пустые имена пропускаются. */
internal fun List<DocumentSummary>.topSenders(): List<StatBar> {
    // For sender names A, B, A, null and a blank name, null and blank are dropped and the counts
    // become A:2 and B:1. The result is sorted by count and cut to at most five bars.
    return asSequence()
        .mapNotNull { it.senderName?.takeIf { n -> !n.isNullOrBlank() } }
        .groupingBy { it }
        .eachCount()
        .entries
        .sortedByDescending { it.value }
        .take(5)
        .map { StatBar(it.key, it.value) }
}
