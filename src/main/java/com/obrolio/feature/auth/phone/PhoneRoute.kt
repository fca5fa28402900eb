/*
 * Connects PhoneViewModel to PhoneScreen. It collects the view model's UI state and forwards input
 * and consent events. When submit hands back an OtpRequested, it reports the number, verification
 * id and resend delay to onOtpRequested.
 */
package com.obrolio.feature.auth.phone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun PhoneRoute(
    onBack: () -> Unit,
    onOtpRequested: (String, String, Int) -> Unit,
    model: PhoneViewModel = hiltViewModel(),
) {
    // Each new value emitted by uiState recomposes the screen with the latest digits, error,
    // consent and loading flags.
    val uiState by model.uiState.collectAsState()

    PhoneScreen(
        state = uiState,
        onBack = onBack,
        onInputChange = model::onInputChange,
        onSubmit = {
            val digits = uiState.digits
            model.submit { request ->
                // The entered digits are captured when the OTP request is submitted
                onOtpRequested(digits, request.verificationId, request.resendAfterSec)
            }
        },
        onConsentToggle = model::onConsentToggle,
    )
}
