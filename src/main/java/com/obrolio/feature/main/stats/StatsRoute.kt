/*
 * Connects the stats view model to StatsScreen by passing it the collected UI state and a retry
 * callback.
 */
package com.obrolio.feature.main.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun StatsRoute(model: StatsViewModel = hiltViewModel()) {
    val state by model.uiState.collectAsState()
    // Keyed on the model, so the same lambda instance is reused across recompositions until a
    // different model arrives.
    val retry = remember(model) { { model.retry() } }
    StatsScreen(state = state, onRetry = retry)
}
