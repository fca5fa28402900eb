package com.obrolio.feature.onboarding.edo.kontur

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.edo.EdoRepository
import com.obrolio.core.data.edo.KonturAuthState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Вход в «Контур»: получаем код и адрес подтверждения, затем опрашиваем статус
 * до завершения или истечения.
 */
@HiltViewModel
class KonturAuthViewModel @Inject constructor(
    private val edo: EdoRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(KonturAuthUiState())
    val state: StateFlow<KonturAuthUiState> = _state.asStateFlow()

    /** Сразу стартуем вход при открытии экрана. */
    init { start() }

    private fun apply(s: KonturAuthState) {
        // A positive expiry is shown in whole minutes, never under 1: 90 s gives 1 and 30 s is
        // raised to 1. Zero or negative gives 0.
        _state.value = KonturAuthUiState(
            userCode = s.userCode,
            verificationUri = s.verificationUri,
            expiresInMin = if (s.expiresInSec > 0) (s.expiresInSec / 60).coerceAtLeast(1) else 0,
            done = s.status == "done",
            expired = s.status == "expired" || s.status == "error",
            error = s.error, loading = false,
        )
    }

    // Опрашиваем статус каждые 5 с, пока вход не завершён и не истёк.
    private suspend fun poll() {
        // The loop stops once the status is done or expired (error counts as expired). A failed
        // status call is ignored and retried on the next tick.
        while (viewModelScope.isActive && !_state.value.done && !_state.value.expired) {
            // The first check happens 5 s after start, not immediately.
            delay(5_000)
            edo.konturAuthStatus().onSuccess { apply(it) }
        }
    }

    /** (Пере)начать авторизацию: стартуем вход, затем при статусе pending проверяем до подтверждения. */
    fun start() {
        // This replaces the whole state, clearing done and expired so a new poll loop can run.
        _state.value = KonturAuthUiState(loading = true)
        viewModelScope.launch {
            // Polling starts only for "pending". Any other status is applied once.
            edo.konturAuthStart()
                .onSuccess { s -> apply(s); if (s.status == "pending") poll() }
                .onFailure { _state.value = _state.value.copy(loading = false, error = "Не удалось начать авторизацию — попробуйте ещё раз") }
        }
    }
}
