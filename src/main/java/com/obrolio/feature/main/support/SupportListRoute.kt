/*
 * Connects the support list screen to its view model. It collects uiState, calls refresh on every
 * resume and forwards each screen callback to a view model method or a navigation lambda. When
 * state.sozdano holds an id, it opens that thread.
 */
package com.obrolio.feature.main.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun SupportListRoute(
    onBack: () -> Unit,
    onOpenThread: (String) -> Unit,
    onOpenFaq: () -> Unit,
    viewModel: SupportListViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()

    // This runs on every ON_RESUME, including a return from a thread or the FAQ.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.refresh() }

    // Opens the freshly created thread once, then marks it as handled
    LaunchedEffect(state.sozdano) {
        // The value is copied to a local so the null check smart-casts it; a property read through
        // a delegated state cannot be smart-cast.
        val sozdanoId = state.sozdano
        // The effect reruns whenever state.sozdano changes, including to null, which this check
        // skips.
        if (sozdanoId != null) {
            viewModel.sozdanoObrabotano()
            onOpenThread(sozdanoId)
        }
    }

    SupportListScreen(
        state = state,
        onBack = onBack,
        onRetry = { viewModel.retry() },
        onOpenChat = { record -> onOpenThread(record.id) },
        onStartNew = { viewModel.novoeObrashchenie() },
        onBackToList = { viewModel.kSpisku() },
        onCategorySelected = { viewModel.vybratKategoriyu(it) },
        onTextChanged = { viewModel.onTekst(it) },
        onSubmit = { viewModel.sozdat() },
        onOpenFaq = onOpenFaq,
    )
}
