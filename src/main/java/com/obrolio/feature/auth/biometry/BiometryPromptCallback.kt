/*
 * Passes BiometricPrompt results to BiometryViewModel. Cancel-type errors go to onAuthCanceled,
 * any other error passes the system dialog's message to onAuthError, and success calls
 * onAuthSuccess and then onDone.
 */
package com.obrolio.feature.auth.biometry

import androidx.biometric.BiometricPrompt

/** Коллбэк BiometricPrompt: отмена — не ошибка, иначе показываем текст системного диалога. */
class BiometryPromptCallback(
    private val viewModel: BiometryViewModel,
    private val onDone: () -> Unit
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Only these three codes count as a cancel; errors such as lockout or missing hardware
        // fall through to onAuthError.
        if (errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
            errorCode == BiometricPrompt.ERROR_CANCELED ||
            errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
        ) viewModel.onAuthCanceled()
        else viewModel.onAuthError(errString.toString())
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // The view model is told about success before onDone runs.
        viewModel.onAuthSuccess()
        onDone()
    }
}
