/*
 * Connects the unlock screen to its view model so that either a verified PIN or a successful
 * biometric check requests an unlock. The screen only navigates away once the view model reports
 * both a finished sync and a pending unlock. The pending unlock is consumed before onUnlocked
 * runs. The biometric prompt needs a FragmentActivity, which is found by unwrapping the
 * composition's context.
 */
package com.obrolio.feature.auth.unlock

import android.content.Context
import android.content.ContextWrapper
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun UnlockRoute(
    onUnlocked: () -> Unit,
    onLogout: () -> Unit,
    viewModel: UnlockViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    val syncComplete by viewModel.syncComplete.collectAsState()
    val pendingUnlock by viewModel.pendingUnlock.collectAsState()
    val context = LocalContext.current
    val activity = remember(context) { context.findFragmentActivity() }

    // Keyed on isComplete, so verification runs each time the entry becomes complete; a failed
    // verify requests nothing.
    LaunchedEffect(uiState.isComplete) {
        if (uiState.isComplete && viewModel.verify()) viewModel.requestUnlock()
    }

    // An unlock request may arrive before sync finishes, so navigation waits until both flags are
    // true.
    LaunchedEffect(syncComplete, pendingUnlock) {
        if (syncComplete && pendingUnlock) {
            viewModel.consumeUnlock()
            onUnlocked()
        }
    }

    // Remembered so the same lambda serves the screen's biometry button and the automatic launch
    // below.
    val launchBiometricPrompt = remember(activity, viewModel, context) {
        { activity.showBiometricPrompt(viewModel, context) }
    }
    LaunchedEffect(uiState.biometryAvailable) { if (uiState.biometryAvailable) launchBiometricPrompt() }

    UnlockScreen(
        state = uiState,
        onDigit = viewModel::onDigit,
        onBackspace = viewModel::onBackspace,
        onBiometry = launchBiometricPrompt,
        onOtherAccount = onLogout
    )
}

/**
 * A null receiver means no FragmentActivity wraps the context, and that case is reported as a
 * biometric error.
 */
private fun FragmentActivity?.showBiometricPrompt(model: UnlockViewModel, context: Context) {
    val activity = this
    if (activity == null) {
        model.onBiometricError("Не удалось открыть биометрию")
        return
    }
    val executor = ContextCompat.getMainExecutor(context)
    val prompt = BiometricPrompt(activity, executor, object : BiometricPrompt.AuthenticationCallback() {
        // User, negative-button and system cancellations go to onBiometricCanceled; every other
        // code forwards the platform message.
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // User-initiated cancellations are not reported as errors
            if (errorCode != BiometricPrompt.ERROR_USER_CANCELED &&
                errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON &&
                errorCode != BiometricPrompt.ERROR_CANCELED
            ) {
                model.onBiometricError(errString.toString())
                return
            }
            model.onBiometricCanceled()
        }

        // Biometric success requests the unlock directly, without calling verify.
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            model.requestUnlock()
        }
    })
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle("Вход в приложение")
        .setSubtitle("Подтвердите отпечатком пальца или Face ID")
        .setNegativeButtonText("Отмена")
        .setAllowedAuthenticators(model.allowedAuthenticators)
        .build()
    prompt.authenticate(promptInfo)
}

/**
 * Follows baseContext links, such as a themed wrapper around the activity, and stops with null at
 * the first context that is not a wrapper.
 */
private fun Context.findFragmentActivity(): FragmentActivity? {
    var cursor = this
    while (cursor is ContextWrapper) {
        if (cursor is FragmentActivity) return cursor
        cursor = cursor.baseContext
    }
    return null
}
