/*
 * Shows the success screen driven by the view model's state: the continue button stays in loading
 * until the state reports ready, and the caller's onContinue handles what happens next.
 */
package com.obrolio.feature.auth.success

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun SuccessRoute(
    onContinue: () -> Unit,
    model: SuccessViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsState()

    SuccessScreen(
        onContinue = onContinue,
        isLoading = !uiState.isReady,
    )
}
