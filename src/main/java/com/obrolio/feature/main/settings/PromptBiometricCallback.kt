package com.obrolio.feature.main.settings

import androidx.biometric.BiometricPrompt

/**
 * Колбэки системного промпта биометрии при удалении аккаунта.
 */
class PromptBiometricCallback(
    private val viewModel: SettingsViewModel,
) :
    BiometricPrompt.AuthenticationCallback() {

    /**
     * Cancellation by the user or system, and the PIN button, show nothing; other errors leave the
     * stage unchanged so the user can retry.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        when (errorCode) {
            // Пользователь/система отменили своим сценарием или ушёл на PIN —
            // в диалоге ничего не показываем.
            BiometricPrompt.ERROR_USER_CANCELED,
            BiometricPrompt.ERROR_CANCELED,
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> Unit
            else -> viewModel.onBiometricError(errString.toString())
        }
    }

    /**
     * A repeated success is ignored while DELETING.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        viewModel.onBiometricSuccess()
    }
}
