package com.obrolio.feature.auth.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.auth.AuthRepository
import com.obrolio.feature.auth.AuthErrorText
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Presentation-слой телефонного шага: фильтрует ввод, считает
 * [PhoneUiState.isValid], по кнопке делегирует [AuthRepository.sendOtp] и
 * мапит русский текст через [AuthErrorText.forCode].
 */
@HiltViewModel
class PhoneViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    private val _uiState: MutableStateFlow<PhoneUiState> =
        MutableStateFlow(PhoneUiState())
    val uiState: StateFlow<PhoneUiState> = _uiState.asStateFlow()

    /**
     * Последний успешный `sendOtp`: номер, полученный [OtpRequested] и момент
     * отправки по [now]. Используется для редиректа на рейт-лимите
     * ([RATE_LIMIT_CODES]) через [aliveCodeFor].
     */
    private var lastRequest: Triple<String, OtpRequested, Long>? = null

    /**
     * Инъектируемый источник времени — [aliveCodeFor] зависит от текущего
     * момента, а не только от снимка [lastRequest]; во время тестов можно
     * сдвигать эту точку вручную, не дожидаясь настоящих 5 минут.
     */
    internal var now: () -> Long = { System.currentTimeMillis() }

    /**
     * Возвращает [OtpRequested] для [phone], только если последний успешный
     * запрос был на этот же номер и ушёл не раньше [CODE_TTL_MS] назад
     * относительно [now] — иначе null.
     */
    private fun aliveCodeFor(phone: String): OtpRequested? {
        val last = lastRequest ?: return null
        if (last.first != phone) return null
        if (now() - last.third > CODE_TTL_MS) return null
        return last.second
    }

    fun onConsentToggle(checked: Boolean) {
        _uiState.update { it.copy(consentChecked = checked) }
    }

    fun onInputChange(raw: String) {
        // Non-digits are dropped, a leading 7 country code on an 11-digit input is removed, and
        // then the first 10 digits are kept. So a pasted "+7 (912) 345-67-89" becomes "9123456789".
        val allDigits = raw.filter { it.isDigit() }
        val local = if (allDigits.length == LOCAL_DIGITS + 1 && allDigits.first() == '7') {
            allDigits.drop(1)
        } else {
            allDigits
        }
        val filtered = local.take(LOCAL_DIGITS)
        _uiState.update {
            it.copy(
                digits = filtered,
                isValid = filtered.length == LOCAL_DIGITS,
                errorText = null,
            )
        }
    }

    /**
     * По кнопке шлёт `+7 + digits` в [AuthRepository.sendOtp].
     * [onRequested] зовётся на успехе, а также на рейт-лимите, если для
     * этого же номера ещё есть живой код (см. [aliveCodeFor]); иначе
     * показывается текст ошибки.
     */
    fun submit(onRequested: (OtpRequested) -> Unit) {
        val current = _uiState.value
        // canSubmit includes !isLoading, so a second tap while a request is in flight returns
        // here.
        if (!current.canSubmit) return

        _uiState.update { it.copy(isLoading = true, errorText = null) }

        viewModelScope.launch {
            // The number comes from the snapshot taken before launch, so edits made during the
            // request do not affect what is sent or remembered.
            val phone = "+7${current.digits}"
            when (val result = authRepository.sendOtp(phone)) {
                is ApiResult.Success -> {
                    // Loading is cleared before the callback so the state is settled when
                    // navigation starts.
                    _uiState.update { it.copy(isLoading = false) }
                    val requested = OtpRequested(
                        verificationId = result.value.verificationId,
                        resendAfterSec = result.value.resendAfterSec,
                    )
                    // This is set only on Success, and the timestamp is taken when the response
                    // arrives. Error and NetworkError never update it.
                    lastRequest = Triple(phone, requested, now())
                    onRequested(requested)
                }

                is ApiResult.Error -> {
                    val liveCode = aliveCodeFor(phone)
                    // A redirect happens only when the failed number equals the last successful
                    // one and that request is at most CODE_TTL_MS old. At exactly 300000 ms it
                    // still counts as alive, and at 300001 ms the error text is shown.
                    if (result.code in RATE_LIMIT_CODES && liveCode != null) {
                        // Редирект молча — без красной ошибки на рейт-лимите.
                        _uiState.update { it.copy(isLoading = false, errorText = null) }
                        onRequested(liveCode)
                    } else {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                errorText = AuthErrorText.forCode(result.code, AuthErrorText.Action.Send),
                            )
                        }
                    }
                }

                ApiResult.NetworkError -> _uiState.update {
                    it.copy(isLoading = false, errorText = AuthErrorText.noConnection())
                }
            }
        }
    }
}
