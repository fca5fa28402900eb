/*
 * Wires the archive screen to its view model: the view model's state is collected and passed to
 * ArchiveScreen, user actions are forwarded as method references, and opening a document is handed
 * back to the caller.
 */
package com.obrolio.feature.main.archive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

@Composable
fun ArchiveRoute(
    onOpenDocument: (String) -> Unit,
    viewModel: ArchiveViewModel = hiltViewModel(),
) {
    // Each new ArchiveUiState emitted by the view model recomposes the screen below.
    val state by viewModel.uiState.collectAsState()
    // Re-fetch the archive every time the screen resumes
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.refresh() }
    ArchiveScreen(
        state = state,
        onQueryChange = viewModel::onQueryChange,
        onRetry = viewModel::retry,
        onRefresh = viewModel::refresh,
        onOpenDocument = onOpenDocument,
    )
}
