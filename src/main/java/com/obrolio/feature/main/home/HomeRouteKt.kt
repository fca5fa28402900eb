/*
 * Connects the home screen to its Hilt-provided view model: collects its state, refreshes with
 * loading shown on every resume, shows each bulk message as a toast, and routes screen callbacks
 * to the caller's navigation lambdas or to view model methods.
 */
package com.obrolio.feature.main.home

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

@Composable
fun HomeRoute(
    onOpenDocument: (String) -> Unit,
    onOpenDocuments: () -> Unit,
    onOpenMchdCreateFlow: () -> Unit,
    onOpenPayment: () -> Unit,
    onIssueUkep: () -> Unit,
    onOpenUkepApplication: () -> Unit,
    onSignIntro: () -> Unit,
    model: HomeViewModel = hiltViewModel()
) {
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current

    // Fires on every ON_RESUME, so coming back to this screen reloads state with the loading
    // indicator.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.refresh(showLoading = true)
    }

    val bulkMessage = uiState.bulkMessage
    // Re-runs whenever the message value changes. A null message shows nothing, and the message is
    // consumed right after its toast.
    LaunchedEffect(bulkMessage) {
        val message = uiState.bulkMessage
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            model.consumeBulkMessage()
        }
    }

    HomeScreen(
        state = uiState,
        onRefresh = { model.refresh(showLoading = true) },
        action = onOpenDocument,
        onMcd = onOpenMchdCreateFlow,
        onSign = onOpenDocuments,
        onPackage = onOpenPayment,
        onShowTripQr = model::showTripQr,
        onDismissTripQr = model::dismissTripQr,
        onConnectSignature = onIssueUkep,
        onUkep = onOpenUkepApplication,
        onSignIntro = onSignIntro,
        onSoftUpdate = {
            val activity = context.findActivity()
            if (activity != null) {
                // The update needs an Activity. If none is found in the context chain, the tap
                // does nothing.
                model.startSoftUpdate(activity)
            }
        },
        onSoftLater = model::dismissSoftUpdate
    )
}

// Unwraps context wrappers until an Activity is found.
private fun Context.findActivity(): Activity? {
    var context: Context = this
    // Walks baseContext links until it reaches an Activity. It returns null at the first context
    // that is neither an Activity nor a wrapper.
    while (context !is Activity) {
        if (context !is ContextWrapper) {
            return null
        }
        context = context.baseContext
    }
    return context
}
