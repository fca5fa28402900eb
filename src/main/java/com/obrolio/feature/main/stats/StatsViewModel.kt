/*
 * Builds the statistics screen state by requesting the document counts summary and the full
 * document list at the same time, then merging the two results into one StatsUiState exposed as a
 * read-only StateFlow. A load starts from init and again on every retry. Each load first raises
 * the loading flag, then replaces the whole state once both requests have finished. Counts take
 * priority for the totals, and the list only adds top senders. If counts fail, the list alone
 * drives the numbers, and an error is shown only when neither request succeeded.
 */
package com.obrolio.feature.main.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.documents.DocumentsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** ViewModel «Статистики»: сводка counts и список документов запрашиваются параллельно. */
@HiltViewModel
public class StatsViewModel @Inject constructor(
    private val repository: DocumentsRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(StatsUiState())
    public val uiState: StateFlow<StatsUiState> = _uiState.asStateFlow()

    /**
     * Loading starts as soon as the view model is created, so the first collected value already
     * has loading set and the result follows.
     */
    init { load() }

    public fun retry() = load()

    private fun load() {
        // copy keeps the previous figures, so on retry the old numbers stay visible while loading
        // is true and error is cleared.
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            // Два независимых запроса параллельно.
            val countsDeferred = async { repository.counts() }
            val batchDeferred = async { repository.fetchAll() }
            val countsResult = countsDeferred.await()
            // Both requests were started before either await, so awaiting counts first does not
            // make the list request wait.
            val batchResult = batchDeferred.await()

            // Every branch builds a state with loading false, because toStats sets it and the
            // error branches pass it explicitly.
            _uiState.value = when {
                // counts ок — берём модель по сводке, дополняем top-отправителями по списку.
                countsResult is ApiResult.Success -> {
                    val stats = countsResult.value.toStats()
                    if (batchResult is ApiResult.Success) {
                        stats.copy(
                            topSenders = batchResult.value.items.topSenders(),
                            topSendersSample = if (batchResult.value.truncated) batchResult.value.items.size else 0,
                        )
                    } else {
                        stats // список не получен — остаётся картинка по сводке, без top-блока.
                    }
                }
                // counts не получен, а список документов есть — считаем статистику по списку.
                batchResult is ApiResult.Success -> {
                    // Here every counter comes from the list. If the list was cut off at 200
                    // items, the figures cover only those 200 and topSendersSample is 200, so the
                    // screen can flag the sample.
                    val statsFromList = batchResult.value.items.toStats()
                    statsFromList.copy(
                        topSendersSample = if (batchResult.value.truncated) batchResult.value.items.size else 0,
                    )
                }
                // When the server gives no message, the fallback text includes httpCode instead.
                countsResult is ApiResult.Error ->
                    StatsUiState(
                        loading = false,
                        error = countsResult.message
                            ?: "Не удалось загрузить статистику (${countsResult.httpCode}).",
                    )
                else ->
                    StatsUiState(loading = false, error = "Нет соединения.")
            }
        }
    }
}
