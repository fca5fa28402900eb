/*
 * Connects CompleteScreen to a Hilt-provided CompleteViewModel by collecting its UI state and
 * sending the continue tap through the model's finish call.
 */
package com.obrolio.feature.onboarding.complete

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun CompleteRoute(
    onFinished: () -> Unit,
    model: CompleteViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsState()
    // onFinished is passed to finish rather than called here, so leaving the screen depends on the
    // model.
    CompleteScreen(
        state = uiState.onboardingState,
        isSubmitting = uiState.isSubmitting,
        errorMessage = uiState.errorMessage,
        onContinue = { model.finish(onFinished) },
    )
}
