/*
 * Connects the view model to the list screen by collecting its UI state as Compose state,
 * refreshing on every resume, and forwarding the screen's callbacks to the model, with document
 * opening passed through to the caller.
 */
package com.obrolio.feature.main.documents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Экран-обёртка для основного приложения.
 *
 * На каждый `ON_RESUME` обновляет список.
 */
@Composable
internal fun DocumentListRoute(
    onOpenDocument: (documentId: String) -> Unit,
    model: DocumentListViewModel = hiltViewModel(),
) {
    val state by model.uiState.collectAsState()
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.refresh() }

    // Arguments are positional, so their order must match DocumentListScreen's parameter list.
    DocumentListScreen(
        state,
        model::onFilterChange,
        model::onQueryChange,
        model::retry,
        model::refresh,
        onOpenDocument,
        model::loadMore,
        model::onDeystvieChange,
        model::onPeriodChange,
    )
}
