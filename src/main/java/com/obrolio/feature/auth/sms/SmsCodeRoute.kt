/*
 * Connects the SMS code screen to a Hilt-provided view model. It collects the model's UI state and
 * routes typing, confirm and resend actions to the model, handing onVerified to verify so the
 * model decides when to call it.
 */
package com.obrolio.feature.auth.sms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun SmsCodeRoute(
    phone: String,
    onBack: () -> Unit,
    onChangeNumber: () -> Unit,
    onVerified: () -> Unit,
    model: SmsCodeViewModel = hiltViewModel(),
) {
    // Each new uiState value recomposes SmsCodeScreen with the latest code, error and timer
    // fields.
    val state by model.uiState.collectAsState()
    SmsCodeScreen(
        state = state,
        phone = phone,
        onBack = onBack,
        onChangeNumber = onChangeNumber,
        onCodeChange = model::onCodeChange,
        onConfirm = { model.verify(onVerified) },
        onResend = model::onResend,
    )
}
