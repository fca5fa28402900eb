/*
 * Checks once, during construction, whether the device can authenticate with weak biometrics, and
 * exposes that together with the stored enabled flag as a StateFlow of BiometryUiState. The onAuth
 * callbacks report the result of a prompt shown elsewhere: success saves the flag and clears any
 * error, error shows its message, and cancel clears it. Availability is not checked again
 * afterwards.
 */
package com.obrolio.feature.auth.biometry

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Проверяет доступность биометрии через [BiometricManager] и хранит флаг
 * включения в [BiometryPreferences].
 */
class BiometryViewModel @Inject constructor(
    context: Context,
    private val preferences: BiometryPreferences,
) : ViewModel() {

    /**
     * Must be declared before _uiState, because initializers run in order and resolveAvailability
     * reads it while _uiState is built.
     */
    private val biometricManager = BiometricManager.from(context)

    val allowedAuthenticators =
        BiometricManager.Authenticators.BIOMETRIC_WEAK

    private val _uiState = MutableStateFlow(
        BiometryUiState(
            availability = resolveAvailability(),
            isEnabled = preferences.isEnabled,
        ),
    )
    val uiState: StateFlow<BiometryUiState> = _uiState.asStateFlow()

    private fun resolveAvailability(): BiometryUiState.Availability {
        return when (biometricManager.canAuthenticate(allowedAuthenticators)) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometryUiState.Availability.Available
            // Both hardware error codes give NoHardware; any other code falls through to
            // Unavailable.
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            -> BiometryUiState.Availability.NoHardware
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                BiometryUiState.Availability.NotEnrolled
            else -> BiometryUiState.Availability.Unavailable
        }
    }

    fun onAuthSuccess() {
        // Saved first, so a view model created later starts with isEnabled already true.
        preferences.isEnabled = true
        _uiState.update { it.copy(isEnabled = true, errorMessage = null) }
    }

    fun onAuthError(message: String) {
        _uiState.update { it.copy(errorMessage = message) }
    }

    fun onAuthCanceled() {
        _uiState.update { it.copy(errorMessage = null) }
    }
}
