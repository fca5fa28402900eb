/*
 * Connects the list screen to its Hilt-provided view model by collecting its state and passing
 * navigation callbacks plus refresh to the screen.
 */
package com.obrolio.feature.main.mchd.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

@Composable
fun MchdListRoute(
    onBack: () -> Unit,
    onOpen: () -> Unit,
    model: MchdListViewModel = hiltViewModel(),
) {
    val state by model.uiState.collectAsState()
    // Reloads on every resume, including the first one that follows the load started in init.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.refresh()
    }
    MchdListScreen(state, onBack, onOpen, model::refresh)
}
