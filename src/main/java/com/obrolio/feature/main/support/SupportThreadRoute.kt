/*
 * Connects SupportThreadViewModel to SupportThreadScreen. It collects the view model's uiState as
 * Compose state, so every emission recomposes the screen, and it hands each user action to the
 * matching view model method by reference. Only onBack and onNewRequest go to the caller, and
 * onNewRequest is wired to onDone.
 */
package com.obrolio.feature.main.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel

/** Тред обращения: [onDone] — «Новое обращение» из закрытого треда. */
@Composable
fun SupportThreadRoute(
    onDone: () -> Unit,
    onBack: () -> Unit,
    viewModel: SupportThreadViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    SupportThreadScreen(
        state = state,
        onBack = onBack,
        onRetry = viewModel::retry,
        onTextChange = viewModel::onTekst,
        onSend = viewModel::otpravit,
        onRetryDraft = viewModel::povtorit,
        onDeleteDraft = viewModel::udalitChernovik,
        onCloseRequest = viewModel::zakrytZapros,
        onConfirmClose = viewModel::zakrytPodtverdit,
        onDismissClose = viewModel::zakrytOtmena,
        onNewRequest = onDone,
    )
}
