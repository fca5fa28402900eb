/*
 * Drives the SMS code entry screen. It reads the verification id, phone digits and resend delay
 * from saved state and exposes one SmsCodeUiState flow that every action updates. A coroutine
 * countdown lowers secondsLeft once per second, and resend opens only when it reaches zero. A
 * successful resend replaces the verification id and restarts the countdown with the delay from
 * the response. Both network actions set isLoading first, which blocks repeat calls because
 * canResend and isSubmitEnabled both need it false.
 */
package com.obrolio.feature.auth.sms

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.auth.AuthRepository
import com.obrolio.feature.auth.AuthErrorText

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SmsCodeViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // id — в состоянии: повторная отправка (resend) выдаёт новый verificationId.
    private val verificationIdState: MutableStateFlow<String> =
        MutableStateFlow(savedStateHandle.get<String>("verificationId").orEmpty())

    /** Телефон с префиксом `+7` — для повторной отправки кода. */
    private val phone: String =
        "+7" + savedStateHandle.get<String>("phone").orEmpty()

    /**
     * Without a saved resendAfterSec, the countdown starts from 60.
     */
    private val initialResendAfterSec: Int =
        savedStateHandle.get<Int>("resendAfterSec")
            ?: SmsCodeUiState.RESEND_COUNTDOWN_SECONDS

    private val _uiState = MutableStateFlow(SmsCodeUiState(secondsLeft = initialResendAfterSec))
    val uiState: StateFlow<SmsCodeUiState> = _uiState.asStateFlow()

    private var countdownJob: Job? = null

    init {
        startCountdown(initialResendAfterSec)
    }

    // Запускает обратный отсчёт до повторной отправки с заданного числа секунд.
    private fun startCountdown(secondsLeft: Int) {
        // Cancelling the old job stops two loops from decrementing at once after a resend, which
        // would make the timer run twice as fast.
        countdownJob?.cancel()
        // The start value is written before the loop reads it, so a start of zero or less skips
        // the loop and allows resend at once.
        _uiState.update { it.copy(secondsLeft = secondsLeft) }
        countdownJob = viewModelScope.launch {
            while (_uiState.value.secondsLeft > 0) {
                delay(1_000)
                // Example: starting from 60, the loop ends after 60 ticks at 0; coerceAtLeast
                // keeps the value from going negative.
                _uiState.update { it.copy(secondsLeft = (it.secondsLeft - 1).coerceAtLeast(0)) }
            }
        }
    }

    /** Ввод кода: только цифры, не больше шести. */
    fun onCodeChange(raw: String) {
        // Example: "12-34 56 7" becomes "123456".
        val digits = raw.filter(Char::isDigit).take(SmsCodeUiState.CODE_LENGTH)
        // Any edit clears the previous error message.
        _uiState.update { it.copy(code = digits, errorText = null) }
    }

    /** Повторная отправка кода: доступна только когда отсчёт истёк и нет загрузки. */
    fun onResend() {
        if (!_uiState.value.canResend) return
        // Clearing the code also disables submit until a new code is typed.
        _uiState.update { it.copy(code = "", errorText = null, isLoading = true) }
        viewModelScope.launch {
            when (val result = authRepository.sendOtp(phone)) {
                is ApiResult.Success -> {
                    // Later verify calls use this new id.
                    verificationIdState.value = result.value.verificationId
                    _uiState.update { it.copy(isLoading = false) }
                    // Resend stays locked while the new countdown runs.
                    startCountdown(result.value.resendAfterSec)
                }
                is ApiResult.Error -> {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorText = AuthErrorText.forCode(result.code, AuthErrorText.Action.Send),
                        )
                    }
                }
                ApiResult.NetworkError ->
                    _uiState.update { it.copy(isLoading = false, errorText = AuthErrorText.noConnection()) }
            }
        }
    }

    /** Проверка кода; ничего не делает, пока код не введён полностью. */
    fun verify(onSuccess: () -> Unit) {
        val state = _uiState.value
        if (!state.isSubmitEnabled) return
        // The id is read at call time, so a code from the latest resend is checked against the
        // latest id.
        val verificationId = verificationIdState.value
        // The id is empty when the saved state had no verificationId.
        if (verificationId.isEmpty()) {
            _uiState.update { it.copy(errorText = "Сначала запросите код") }
            return
        }
        _uiState.update { it.copy(isLoading = true, errorText = null) }
        viewModelScope.launch {
            // The code sent is the one captured before loading started.
            when (val result = authRepository.verifyOtp(verificationId, state.code)) {
                is ApiResult.Success -> {
                    _uiState.update { it.copy(isLoading = false) }
                    // The callback runs in viewModelScope only after isLoading is cleared.
                    onSuccess()
                }
                is ApiResult.Error -> {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            code = "", // при ошибке проверки поле кода очищается
                            errorText = AuthErrorText.forCode(result.code, AuthErrorText.Action.Verify),
                        )
                    }
                }
                // On a network error the typed code is kept, unlike a server error, so the user
                // can retry without retyping.
                ApiResult.NetworkError ->
                    _uiState.update { it.copy(isLoading = false, errorText = AuthErrorText.noConnection()) }
            }
        }
    }
}
