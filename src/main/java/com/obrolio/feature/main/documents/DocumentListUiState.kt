package com.obrolio.feature.main.documents

import com.obrolio.core.data.documents.model.DocumentCounts
import com.obrolio.core.data.documents.model.DocumentSummary
import java.time.LocalDate

/**
 * Состояние экрана списка документов. Неизменяемая модель: ViewModel меняет её через copy().
 */
data class DocumentListUiState(
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val error: String? = null,
    val filter: DocumentFilter = DocumentFilter.Dela,
    val deystvie: DeystvieFiltr = DeystvieFiltr.Vse,
    val period: Period? = null,
    val query: String = "",
    val all: List<DocumentSummary> = emptyList(),
    /** Курсор следующей страницы. */
    val nextCursor: String? = null,
    /** Идёт подгрузка следующей страницы. */
    val loadingMore: Boolean = false,
    /** Серверные счётчики; null — пока не получены. */
    val counts: DocumentCounts? = null,
    /** Сегодняшний день, относительно которого лента группируется по дням. */
    val segodnya: LocalDate = LocalDate.now(),
    /** Выделенные id. Непустой набор = режим выбора. */
    val vybrannye: Set<String> = emptySet(),
) {
    /** Задан ли поисковый запрос. */
    val poisk: Boolean get() = !query.isBlank()

    /** Режим выбора: выделен хотя бы один документ. */
    val rezhimVybora: Boolean get() = vybrannye.isNotEmpty()

    /**
     * Returns all as is: filter, deystvie, period and query are not applied in this class, so
     * whatever list all holds is shown unchanged.
     */
    val visible: List<DocumentSummary> get() = all

    /** Лента, разбитая по дням; пересчитывается при каждом обращении. */
    val gruppy: List<DenGruppa> get() = poDnyam(all, segodnya)

    /** Фильтр действия показываем только в «Делах» и только если есть документы к выгрузке. */
    val pokazyvatDeystvie: Boolean
        get() = filter == DocumentFilter.Dela && (counts?.needT4 ?: 0) > 0

    /**
     * The call with an argument resolves to the top-level function of the same name, not to this
     * property, so it doesn't recurse. Like gruppy, it is recomputed from all on every read.
     */
    val pokazyvatOtkuda: Boolean get() = pokazyvatOtkuda(all)
}
