/*
 * Shows BiometryScreen bound to the view model's state. Enable launches the system biometric
 * prompt, and skip calls onSuccess directly, the same callback a successful prompt ends with. The
 * prompt needs a FragmentActivity found by unwrapping the Compose context; without one, the view
 * model gets an error message and no dialog appears.
 */
package com.obrolio.feature.auth.biometry

import android.content.Context
import android.content.ContextWrapper
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel

/** Экран предложения включить вход по биометрии. */
@Composable
fun BiometryRoute(
    onBack: () -> Unit,
    onSuccess: () -> Unit,
    model: BiometryViewModel = hiltViewModel()
) {
    val uiState by model.uiState.collectAsState()
    val localContext = LocalContext.current
    // Keyed on the context, so the wrapper chain is walked again only when the context changes.
    val activity = remember(localContext) { localContext.findFragmentActivity() }
    BiometryScreen(
        state = uiState,
        onBack = onBack,
        onEnable = {
            launchBiometricPrompt(activity, model, localContext, onSuccess)
        },
        onSkip = onSuccess
    )
}

private fun Context.findFragmentActivity(): FragmentActivity? {
    var ctx = this
    // Follows baseContext until it reaches a FragmentActivity or a context that is not a wrapper;
    // for example, a theme wrapper around the activity yields the activity on the second pass.
    while (ctx is ContextWrapper) {
        if (ctx is FragmentActivity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

/**
 * Показывает системный диалог биометрии; без FragmentActivity сразу сообщает об ошибке.
 */
private fun launchBiometricPrompt(
    activity: FragmentActivity?,
    model: BiometryViewModel,
    context: Context,
    onDone: () -> Unit
) {
    // The BiometricPrompt constructor used below takes a FragmentActivity, so without one the flow
    // stops here.
    if (activity == null) {
        model.onAuthError("Не удалось открыть биометрию")
        return
    }
    // Prompt callbacks run on the main thread.
    val executor = ContextCompat.getMainExecutor(context)
    val callback = BiometryPromptCallback(model, onDone)
    val prompt = BiometricPrompt(activity, executor, callback)
    // Pressing the negative button reaches the callback as ERROR_NEGATIVE_BUTTON, which counts as
    // a cancel.
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle("Включить биометрию")
        .setSubtitle("Подтвердите отпечатком пальца или Face ID")
        .setNegativeButtonText("Отмена")
        .setAllowedAuthenticators(model.allowedAuthenticators)
        .build()

    // Returns at once; the outcome arrives later through the callback.
    prompt.authenticate(promptInfo)
}
