/*
 * Connects the profile screen to its Hilt-provided view model. It collects the view model's UI
 * state, reloads EDO operators, certificate and pending application on every resume, and passes
 * the state plus navigation callbacks to ProfileScreen.
 */
package com.obrolio.feature.main.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

@Composable
fun ProfileRoute(
    onOpenNotifications: () -> Unit,
    onOpenServices: () -> Unit = {},
    onResolvePersona: () -> Unit = {},
    onOpenEdoHelp: () -> Unit = {},
    onOpenAddCertificate: () -> Unit = onOpenEdoHelp,
    onOpenBecomePersonBooking: () -> Unit = {},
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refreshEdoOperators()
        viewModel.refreshCertificate()
        viewModel.refreshPendingApplication()
    }

    // The arguments are positional, so their order must match ProfileScreen's parameter order.
    ProfileScreen(
        state,
        onOpenNotifications,
        onOpenServices,
        onResolvePersona,
        onOpenEdoHelp,
        onOpenAddCertificate,
        onOpenBecomePersonBooking,
        viewModel::switchToDriver,
    )
}
