/*
 * Holds the notifications screen state in one StateFlow and keeps it in step with
 * NotificationsRepository. load runs once on creation and again from refresh or retry. It fetches
 * the list and writes either the items or an error message into the state. Marking all as read
 * changes the items only after the server reports success. Marking one as read changes it locally
 * first and then sends the request.
 */
package com.obrolio.feature.main.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.notifications.NotificationsRepository
import com.obrolio.core.data.notifications.model.AppNotification
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val repository: NotificationsRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(NotificationsUiState())
    val uiState: StateFlow<NotificationsUiState> = _uiState.asStateFlow()

    init { load() }

    private fun load() {
        // The spinner shows only when no items are held yet, so a refresh over a filled list keeps
        // it visible; any old error is cleared.
        _uiState.update { it.copy(loading = it.items.isEmpty(), error = null) }
        viewModelScope.launch {
            // Its return value is ignored here, and it finishes before refresh starts.
            repository.loadUnreadCount()
            _uiState.value = when (val r = repository.refresh()) {
                is ApiResult.Success -> _uiState.value.copy(items = r.value, loading = false, error = null)
                is ApiResult.Error -> _uiState.value.copy(loading = false, error = r.message ?: "Не удалось загрузить уведомления (${r.httpCode}).")
                // Each result branch sets loading back to false; an Error without a message gets a
                // generic text that includes the HTTP code.
                ApiResult.NetworkError -> _uiState.value.copy(loading = false, error = "Нет соединения.")
            }
        }
    }

    fun onMarkAllRead() {
        // The markingAll flag blocks a second request while one is in flight, and nothing is sent
        // when hasUnread is false.
        if (_uiState.value.markingAll || !_uiState.value.hasUnread) return
        _uiState.update { it.copy(markingAll = true) }
        viewModelScope.launch {
            val r = repository.markAllRead()
            _uiState.update {
                // On failure only the flag is reset, so the items keep their read state.
                if (r is ApiResult.Success) it.copy(items = it.items.map { item -> item.copy(isRead = true) }, markingAll = false)
                else it.copy(markingAll = false)
            }
        }
    }

    fun onMarkRead(id: String) {
        // Nothing to do when the notification is missing or already read
        if (_uiState.value.items.firstOrNull { it.id == id }?.isRead != false) return
        _uiState.update { state ->
            state.copy(items = state.items.map { if (it.id == id) it.copy(isRead = true) else it })
        }
        // The result of markRead is not checked, so the item stays read locally whatever the call
        // returns.
        viewModelScope.launch { repository.markRead(id) }
    }

    fun refresh() = load()
    fun retry() = load()
}
