package com.obrolio.feature.main.billing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

@Composable
fun PaymentRoute(
    onBack: () -> Unit,
    viewModel: PaymentViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val context: Context = LocalContext.current

    // Reload the state whenever the screen resumes, e.g. after coming back
    // from the external payment page.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.retry() }

    // Open the external payment page in a browser; the resume handler above
    // reloads the state on return.
    LaunchedEffect(state.openUrl) {
        val url = state.openUrl ?: return@LaunchedEffect
        // startActivity throws when no app can handle the URL, so the failure shows a toast
        // instead of crashing.
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }.onFailure {
            Toast.makeText(context, "Не удалось открыть страницу оплаты", Toast.LENGTH_SHORT).show()
        }
        // This runs even when opening failed, so the key goes back to null and the same URL can
        // trigger this effect again.
        viewModel.consumeOpenUrl()
    }

    LaunchedEffect(state.message) {
        state.message?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            // Clearing the message lets a later identical message change the key and show again.
            viewModel.consumeMessage()
        }
    }

    PaymentScreen(
        state = state,
        onBack = onBack,
        onRetry = viewModel::retry,
        onBuy = viewModel::checkout,
    )
}
