/*
 * Keeps the unlock screen's state and checks the typed PIN against the stored one. Digits build up
 * in UnlockUiState through onDigit and onBackspace. verify compares a complete entry and, on a
 * mismatch, clears it and shows an error. Biometry availability is fixed once when the state is
 * first built, while a profile fetch started in init flips syncComplete. pendingUnlock is a
 * separate flag that the caller raises and clears.
 */
package com.obrolio.feature.auth.unlock

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.AuthSessionPreferences
import com.obrolio.core.data.feedback.AppFeedback
import com.obrolio.core.data.profile.ProfileRepository
import com.obrolio.feature.auth.biometry.BiometryPreferences
import com.obrolio.feature.auth.pin.model.PinLength
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class UnlockViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val sessionPreferences: AuthSessionPreferences,
    private val biometryPreferences: BiometryPreferences,
    private val profileRepository: ProfileRepository,
    private val feedback: AppFeedback,
) : ViewModel() {

    private val biometricManager = BiometricManager.from(context)
    val allowedAuthenticators: Int =
        BIOMETRIC_STRONG or BIOMETRIC_WEAK

    /**
     * Built during property initialization, which runs top to bottom, so biometricManager and
     * allowedAuthenticators must stay declared above it or resolveBiometryAvailable would read
     * them uninitialized.
     */
    private val _uiState = MutableStateFlow(
        UnlockUiState(
            length = PinLength.fromValue(sessionPreferences.pinLength),
            biometryAvailable = resolveBiometryAvailable(),
        ),
    )
    val uiState: StateFlow<UnlockUiState> = _uiState.asStateFlow()

    private val _syncComplete = MutableStateFlow(false)
    val syncComplete: StateFlow<Boolean> = _syncComplete.asStateFlow()

    private val _pendingUnlock = MutableStateFlow(false)

    /** Сигнал разблокировки; выставляется через requestUnlock и сбрасывается через consumeUnlock. */
    val pendingUnlock: StateFlow<Boolean> = _pendingUnlock.asStateFlow()

    /**
     * syncComplete turns true only after fetchProfile returns, and nothing resets it.
     */
    init {
        viewModelScope.launch {
            profileRepository.fetchProfile()
            _syncComplete.value = true
        }
    }

    /**
     * Requires both the user's setting and a device that can authenticate with strong or weak
     * biometrics; it is called only when the first state is built, so later changes are not
     * reflected.
     */
    private fun resolveBiometryAvailable(): Boolean =
        biometryPreferences.isEnabled &&
            biometricManager.canAuthenticate(allowedAuthenticators) == BiometricManager.BIOMETRIC_SUCCESS

    fun onDigit(digit: Int) {
        _uiState.update {
            // Ignores digits once the entry is full, so length 4 with "1234" stays as it is;
            // otherwise the digit's decimal text is appended and any error is cleared.
            if (it.entered.length >= it.length.value) it
            else it.copy(entered = it.entered + digit, errorText = null)
        }
    }

    fun onBackspace() {
        // dropLast on an empty entry yields an empty string, so on empty input this only clears
        // the error.
        _uiState.update { it.copy(entered = it.entered.dropLast(1), errorText = null) }
    }

    /**
     * Проверяет введённый ПИН по сохранённому ПИН-коду. Возвращает `false`, пока ввод не завершён,
     * и `true` при совпадении; иначе показывает ошибку и очищает ввод.
     */
    fun verify(): Boolean {
        val current = _uiState.value
        // An incomplete entry returns false without feedback or any state change; for example,
        // length 6 with "123" entered.
        if (current.entered.length != current.length.value) return false
        val ok = current.entered == sessionPreferences.pin
        if (!ok) {
            feedback.reject()
            _uiState.update {
                it.copy(entered = "", errorText = "Неверный ПИН-код")
            }
        }
        return ok
    }

    /** Запрашивает разблокировку. */
    fun requestUnlock() {
        _pendingUnlock.value = true
    }

    /** Сбрасывает сигнал разблокировки. */
    fun consumeUnlock() {
        _pendingUnlock.value = false
    }

    /** Биометрия отменена пользователем — сбрасывает текст ошибки. */
    fun onBiometricCanceled() {
        _uiState.update { it.copy(errorText = null) }
    }

    /** Показывает ошибку, полученную от диалога биометрии. */
    fun onBiometricError(message: String) {
        _uiState.update { it.copy(errorText = message) }
    }
}
