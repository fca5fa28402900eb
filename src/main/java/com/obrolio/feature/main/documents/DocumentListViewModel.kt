/*
 * Drives a documents list screen through one DocumentListUiState flow. Filter, action toggle,
 * period and query changes rewrite that state and then reload the first page through load, while
 * loadMore appends further pages by cursor. load cancels any running first-page and next-page
 * requests, so only the latest filter set lands, and query changes wait for a debounce first.
 * Counters are fetched separately and never block the list. Two extension functions pick a badge
 * number from those counters for a filter or an action toggle.
 */
package com.obrolio.feature.main.documents

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.common.time.TimeSource
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.documents.DocumentsRepository
import com.obrolio.core.data.documents.model.DocumentCounts
import com.obrolio.core.data.documents.model.DocumentPage
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Экран «Документы»: список документов с постраничной подгрузкой хвоста. Фильтры — по статусу,
 * действию, периоду и поиску; бейдж — по глобальным счётчикам.
 */
class DocumentListViewModel @Inject constructor(
    private val repository: DocumentsRepository,
    private val timeSource: TimeSource,
) : ViewModel() {

    /**
     * segodnya is computed here and otherwise only in refresh, so the stored date stays as it was
     * until the user refreshes.
     */
    private val _uiState = MutableStateFlow(DocumentListUiState(segodnya = segodnya()))
    val uiState: StateFlow<DocumentListUiState> = _uiState.asStateFlow()

    /**
     * searchJob holds the pending debounce, loadJob the first-page request and pageJob the
     * next-page request; each is overwritten on relaunch.
     */
    private var searchJob: Job? = null
    private var loadJob: Job? = null
    private var pageJob: Job? = null

    /**
     * This block must stay below _uiState, because load and loadCounts read it and a property
     * declared later would not be initialised yet.
     */
    init {
        load()
        loadCounts()
    }

    /**
     * Returning on an equal filter means tapping the active chip again neither reloads nor clears
     * the selection.
     */
    fun onFilterChange(filter: DocumentFilter) {
        if (filter == _uiState.value.filter) return
        // Выбор фильтра статуса снимает тумблер действия и сбрасывает выбор документов.
        _uiState.update { it.copy(filter = filter, deystvie = DeystvieFiltr.Vse, vybrannye = emptySet()) }
        load()
    }

    fun onDeystvieChange(deystvie: DeystvieFiltr) {
        if (deystvie == _uiState.value.deystvie) return
        // Смена тумблера действия сбрасывает выбор документов.
        _uiState.update { it.copy(deystvie = deystvie, vybrannye = emptySet()) }
        load()
    }

    fun onPeriodChange(period: Period?) {
        if (period == _uiState.value.period) return
        _uiState.update { it.copy(period = period, vybrannye = emptySet()) }
        load()
    }

    /**
     * There is no equality check, so every keystroke restarts the timer: three letters typed 100
     * ms apart give a single load, 300 ms after the last one.
     */
    fun onQueryChange(query: String) {
        _uiState.update { it.copy(query = query) }
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(SEARCH_DEBOUNCE_MS)
            load()
        }
    }

    fun retry() {
        load()
        loadCounts()
    }

    fun refresh() {
        _uiState.update { it.copy(segodnya = segodnya()) }
        load()
        loadCounts()
    }

    fun loadMore() {
        val current = _uiState.value
        // This prevents a second concurrent page request; with no cursor there is nothing further
        // to request.
        if (current.loadingMore || current.nextCursor == null) return
        _uiState.update { it.copy(loadingMore = true) }
        pageJob = viewModelScope.launch {
            // The request reuses the snapshot and cursor taken before launch, and a later load
            // cancels pageJob, so a page for outdated filters is never appended.
            val r = zapros(current, current.nextCursor)
            when (r) {
                is ApiResult.Success -> _uiState.update {
                    // On success the items are added after those already shown. On any failure
                    // only the flag is cleared and the cursor is kept, so the next loadMore asks
                    // for the same page again.
                    it.copy(
                        all = it.all + r.value.items,
                        nextCursor = r.value.nextCursor,
                        loadingMore = false,
                    )
                }
                else -> _uiState.update { it.copy(loadingMore = false) }
            }
        }
    }

    /** Переключение выбора документа. */
    fun pereklyuchitVybor(id: String) = _uiState.update {
        it.copy(vybrannye = if (id in it.vybrannye) it.vybrannye - id else it.vybrannye + id)
    }

    /**
     * Выделить все документы дня или снять с них выделение. Если все уже
     * выделены — снимает их; иначе дополняет текущий набор.
     */
    fun vybratDen(den: LocalDate) = _uiState.update { state ->
        val docs = state.gruppy.firstOrNull { it.den == den }?.docs.orEmpty().map { it.id }.toSet()
        // For a day with documents a and b and a selection of {a}, containsAll fails and the
        // result is {a, b}; a second call removes both. A day with no documents leaves the
        // selection unchanged.
        val updated = if (docs.isNotEmpty() && state.vybrannye.containsAll(docs)) {
            state.vybrannye - docs
        } else {
            state.vybrannye + docs
        }
        state.copy(vybrannye = updated)
    }

    fun sbrositVybor() = _uiState.update { it.copy(vybrannye = emptySet()) }

    private fun load() {
        loadJob?.cancel()
        pageJob?.cancel()
        // The full-screen loading flag is set only when the list is empty; otherwise refreshing
        // keeps the current items visible. loadingMore is cleared because the cancelled page job
        // will never clear it.
        _uiState.update { it.copy(loading = it.all.isEmpty(), refreshing = it.all.isNotEmpty(), error = null, loadingMore = false) }
        loadJob = viewModelScope.launch {
            // The request is built from the state as it stood at launch, with filters, query and
            // period already applied, and its result is applied to the current state.
            val state = _uiState.value
            val r = zapros(state, cursor = null)
            // Cancels any page started while this request was in flight, since that page's cursor
            // belonged to the previous list.
            pageJob?.cancel()
            _uiState.update { cur ->
                when (r) {
                    is ApiResult.Success -> cur.copy(
                        loading = false,
                        refreshing = false,
                        loadingMore = false,
                        error = null,
                        all = r.value.items,
                        nextCursor = r.value.nextCursor,
                    )
                    is ApiResult.Error ->
                        cur.copy(loading = false, refreshing = false, loadingMore = false, error = r.message ?: "Не удалось загрузить документы (${r.httpCode}).")
                    // Both failure branches keep the current items, so a failed refresh still
                    // shows the old list together with the error.
                    ApiResult.NetworkError ->
                        cur.copy(loading = false, refreshing = false, loadingMore = false, error = "Нет соединения. Проверьте интернет и попробуйте снова.")
                }
            }
        }
    }

    private fun loadCounts() {
        viewModelScope.launch {
            // The job is not stored, so overlapping calls from retry or refresh all run, and the
            // last one to finish sets counts.
            when (val r = repository.counts()) {
                is ApiResult.Success -> _uiState.update { it.copy(counts = r.value) }
                else -> Unit   // ошибка счётчиков не блокирует список
            }
        }
    }

    /**
     * In search mode status, action and done are all dropped; otherwise done follows the filter,
     * and action is sent only for Dela.
     */
    private suspend fun zapros(
        s: DocumentListUiState,
        cursor: String?,
    ): ApiResult<DocumentPage> = repository.page(
        status = if (s.poisk) null else s.filter.status,   // в режиме поиска игнорим шторку
        cursor = cursor,
        limit = PAGE_SIZE,
        search = s.query,
        dateFrom = s.period?.from?.toString(),
        dateTo = s.period?.to?.toString(),
        // Пакет «требует действия» — только в режиме фильтра по Делам.
        action = if (s.poisk || s.filter != DocumentFilter.Dela) null else s.deystvie.action,
        done = (!s.poisk && s.filter.done),
    )

    /**
     * Converts the time source's epoch millis to a calendar date in the device's default zone.
     */
    private fun segodnya(): LocalDate =
        Instant.ofEpochMilli(timeSource.nowMillis()).atZone(ZoneId.systemDefault()).toLocalDate()

    private companion object {
        const val PAGE_SIZE = 20
        const val SEARCH_DEBOUNCE_MS = 300L
    }
}

/** Число документов, требующих действия, для выбранного тумблера действий. */
fun DocumentCounts?.forDeystvie(d: DeystvieFiltr): Int = when (this) {
    // Missing counters give 0, so a badge can be drawn before counts arrive or after they fail.
    null -> 0
    else -> when (d) {
        DeystvieFiltr.Vse -> needSign
        DeystvieFiltr.Pogruzka -> needT2
        DeystvieFiltr.Razgruzka -> needT4
        else -> 0
    }
}

/** Бейдж «Документы» — кол-во, зависящее от фильтра. */
fun DocumentCounts?.forFilter(filter: DocumentFilter): Int = when (this) {
    // Filters other than the three listed have no badge and map to 0.
    null -> 0
    else -> when (filter) {
        DocumentFilter.Dela -> needSign
        DocumentFilter.VPuti -> inProgress
        DocumentFilter.Gotovo -> gotovo
        else -> 0
    }
}
