/*
 * Connects the PIN-creation view model to its screen: state flows out as collected UI state, key
 * presses flow back as view-model calls, and a finished PIN goes to the caller with its length.
 */
package com.obrolio.feature.auth.pin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun PinCreateRoute(
    onBack: () -> Unit,
    onPinCreated: (pin: String, length: Int) -> Unit,
    viewModel: PinCreateViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // Once every digit is entered, clear the input and pass the PIN on.
    LaunchedEffect(uiState.isComplete) {
        if (uiState.isComplete) {
            // Both values are read before reset() so the callback gets the full PIN and chosen
            // length rather than the cleared input.
            val pin = uiState.entered
            val length = uiState.length.value
            viewModel.reset()
            onPinCreated(pin, length)
        }
    }
    PinCreateScreen(
        state = uiState,
        onBack = onBack,
        onLengthSelect = viewModel::onLengthSelect,
        onDigit = viewModel::onDigit,
        onBackspace = viewModel::onBackspace
    )
}
