/*
 * Loads the repository's items into a StateFlow of screen state, starting when the model is
 * constructed. Each reload turns a failure into a user-facing message and keeps any items loaded
 * before.
 */
package com.obrolio.feature.main.mchd.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.mcd.McdRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MchdListViewModel @Inject constructor(
    private val mcdRepository: McdRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(MchdListUiState())
    val uiState: StateFlow<MchdListUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        // With no items yet, the full loading indicator shows. Once items exist, a reload sets
        // refreshing instead so the list stays visible. Any earlier error is cleared.
        _uiState.update { it.copy(loading = it.items.isEmpty(), refreshing = it.items.isNotEmpty(), error = null) }
        viewModelScope.launch {
            when (val refresh = mcdRepository.refresh()) {
                is ApiResult.Success -> _uiState.update {
                    it.copy(loading = false, refreshing = false, items = refresh.value, error = null)
                }
                is ApiResult.Error -> {
                    // A server message is used when present. Otherwise the fallback text embeds
                    // the HTTP code.
                    val message = refresh.message
                        ?: "Не удалось загрузить доверенности (${refresh.httpCode})."
                    _uiState.update { it.copy(loading = false, refreshing = false, error = message) }
                }
                ApiResult.NetworkError -> _uiState.update {
                    it.copy(loading = false, refreshing = false, error = "Нет соединения. Проверьте интернет.")
                }
            }
        }
    }

    /**
     * Same as load. This is the entry point the route and the screen call.
     */
    fun refresh() {
        load()
    }
}
