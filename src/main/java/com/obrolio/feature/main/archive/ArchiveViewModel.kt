/*
 * Fetches documents from DocumentsRepository, keeps only signed ones and exposes the result as a
 * StateFlow of ArchiveUiState. Construction, refresh and retry all run the same load, which first
 * marks the state as loading or refreshing and then, in viewModelScope, replaces it with data or
 * an error message. The search query lives in the same state, so filtering needs no new fetch.
 */
package com.obrolio.feature.main.archive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.documents.DocumentsRepository
import com.obrolio.core.data.documents.model.DocumentStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Archive = signed documents, including those signed with reservations. Status filtering happens on the client. */
@HiltViewModel
class ArchiveViewModel @Inject constructor(
    private val repository: DocumentsRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ArchiveUiState())
    val uiState: StateFlow<ArchiveUiState> = _uiState.asStateFlow()

    init { load() }

    private fun load() {
        // Shows a full loading state only when nothing is loaded yet; with existing items the list
        // stays visible and only refreshing is set.
        _uiState.update {
            it.copy(
                loading = it.all.isEmpty(),
                refreshing = it.all.isNotEmpty(),
                error = null,
            )
        }
        viewModelScope.launch {
            // Copies the value current at completion, so a query typed during the fetch is kept;
            // on error the previous list stays.
            _uiState.value = when (val r = repository.fetchAll()) {
                is ApiResult.Success -> _uiState.value.copy(
                    loading = false,
                    refreshing = false,
                    error = null,
                    all = r.value.items.filter {
                        it.status == DocumentStatus.Signed ||
                            it.status == DocumentStatus.SignedWithReservations
                    },
                    truncated = r.value.truncated,
                )
                is ApiResult.Error -> _uiState.value.copy(
                    loading = false,
                    refreshing = false,
                    error = r.message ?: "Не удалось загрузить архив (${r.httpCode}).",
                )
                ApiResult.NetworkError ->
                    _uiState.value.copy(loading = false, refreshing = false, error = "Нет соединения. Проверьте интернет.")
            }
        }
    }

    fun onQueryChange(q: String) = _uiState.update { it.copy(query = q) }
    fun refresh() = load()
    fun retry() = load()
}
