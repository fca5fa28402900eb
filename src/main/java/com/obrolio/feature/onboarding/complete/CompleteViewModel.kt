/*
 * Drives the onboarding completion screen. It mirrors the onboarding repository's state into
 * CompleteUiState. On finish it asks the profile repository to complete onboarding on the server,
 * and only after that succeeds does it mark onboarding complete locally. The state starts from
 * currentState() and is then kept in sync by a collector tied to viewModelScope, while
 * isSubmitting and errorMessage track the single finish request.
 */
package com.obrolio.feature.onboarding.complete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.profile.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Завершение онбординга: показывает собранное состояние и по «Начать работу» отмечает онбординг
 * завершённым на сервере и локально.
 */
@HiltViewModel
class CompleteViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val profileRepository: ProfileRepository,
) : ViewModel() {

    /**
     * Seeded with currentState() so the first frame has data before the collector below delivers
     * its first value.
     */
    private val _uiState = MutableStateFlow(CompleteUiState(onboardingState = onboardingRepository.currentState()))
    val uiState: StateFlow<CompleteUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            onboardingRepository.state.collect { s -> _uiState.value = _uiState.value.copy(onboardingState = s) }
        }
    }

    /** [onFinished] runs only after the server has accepted the completion. */
    fun finish(onFinished: () -> Unit) {
        // Repeated taps are ignored while a request is in flight. The flag is set before the
        // coroutine launches, so two quick calls cannot both start a request.
        if (_uiState.value.isSubmitting) return
        _uiState.value = _uiState.value.copy(isSubmitting = true, errorMessage = null)
        viewModelScope.launch {
            when (val result = profileRepository.completeOnboardingRemote()) {
                is ApiResult.Success -> {
                    // The local mark happens only after server success, and before the flag resets
                    // and onFinished runs, so the screen is left with both records updated.
                    onboardingRepository.markComplete()
                    _uiState.value = _uiState.value.copy(isSubmitting = false)
                    onFinished()
                }
                is ApiResult.Error -> fail(result.message ?: "Не удалось завершить настройку. Попробуйте ещё раз.")
                ApiResult.NetworkError -> fail("Нет связи. Проверьте интернет и попробуйте ещё раз.")
            }
        }
    }

    /**
     * Every failure path ends here. It clears isSubmitting so finish can be retried, and it sets
     * the message to show.
     */
    private fun fail(message: String) {
        _uiState.value = _uiState.value.copy(isSubmitting = false, errorMessage = message)
    }
}
