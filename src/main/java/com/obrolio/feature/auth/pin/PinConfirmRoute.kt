/*
 * Binds the PIN confirmation screen to its Hilt view model and calls onPinConfirmed only after a
 * completed entry passes verify.
 */
package com.obrolio.feature.auth.pin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun PinConfirmRoute(
    onBack: () -> Unit,
    onPinConfirmed: () -> Unit,
    viewModel: PinConfirmViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()

    // Verify as soon as the full PIN has been entered
    LaunchedEffect(uiState.isComplete) {
        // Keyed on isComplete, the effect reruns only when that flag flips, so a failed verify,
        // which empties the entry, arms the next attempt.
        if (uiState.isComplete && viewModel.verify()) {
            onPinConfirmed()
        }
    }

    PinConfirmScreen(
        state = uiState,
        onBack = onBack,
        onDigit = viewModel::onDigit,
        onBackspace = viewModel::onBackspace
    )
}
