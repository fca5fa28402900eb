/*
 * Connects the document detail screen to its view models. It collects the screen state, runs
 * one-time effects to request location permission and load the document, and shows each pending
 * message as a toast before consuming it. User actions from DocumentDetailScreen go to
 * DocumentDetailViewModel. Signing and token-PIN actions need an Activity, found by unwrapping the
 * context, and do nothing when none is found. File downloads use a separate view model and always
 * end in a toast.
 */
package com.obrolio.feature.main.documents

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.obrolio.core.data.documents.model.DocumentFile

/**
 * Route: состояние экрана документа, запрос разрешения на геолокацию, показ сообщений,
 * подписание (требует активити) и скачивание вложенного файла ([FileDownloadViewModel]).
 *
 * @param onBack системная кнопка «назад».
 */
@Composable
fun DocumentDetailRoute(
    documentId: String,
    onBack: () -> Unit,
    onOpenMchdCreateFlow: () -> Unit,
    onOpenPayment: () -> Unit,
    onSignIntro: () -> Unit = {},
    viewModel: DocumentDetailViewModel = hiltViewModel(),
    downloadViewModel: FileDownloadViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Подписание требует активити — вытаскиваем из контекста.
    val activity = context.findActivity()
    // The result callback is empty, so nothing here reacts to whether the permission was granted.
    val locationPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    // Keyed on Unit, the request is launched once when the route enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION) }
    // Keyed on documentId, so the document reloads whenever the id changes; onRetry calls the same
    // load.
    LaunchedEffect(documentId) { viewModel.load(documentId) }
    // The effect restarts only when state.message changes, so an unchanged message does not
    // produce a second toast.
    LaunchedEffect(state.message) {
        val message = state.message
        if (message != null) {
            // The toast uses the long duration when operatorPaused is set and the short one
            // otherwise.
            Toast.makeText(
                context,
                message,
                if (state.operatorPaused) Toast.LENGTH_LONG else Toast.LENGTH_SHORT,
            ).show()
            viewModel.consumeMessage()
        }
    }

    DocumentDetailScreen(
        state = state,
        onBack = onBack,
        onRetry = { viewModel.load(documentId) },
        onSign = { if (activity != null) viewModel.sign(activity) },
        onCargoSign = { reservations ->
            if (activity != null) viewModel.sign(activity, cargoReservations = reservations)
        },
        onDeflect = viewModel::refuse,
        onOpenMchdCreateFlow = onOpenMchdCreateFlow,
        onOpenPayment = onOpenPayment,
        onSignIntro = onSignIntro,
        onDownloadFile = { file -> downloadAndNotify(downloadViewModel, context, file) },
        onCodeChange = viewModel::submitCode,
        onCodeCancel = viewModel::cancelCode,
        onTokenPinChanged = { pin -> if (activity != null) viewModel.confirmTokenPin(activity, pin) },
        onTokenPinCancelled = viewModel::cancelTokenPin,
        onRetryTokenSign = { if (activity != null) viewModel.retryTokenSign(activity) },
        onTokenMissingDismissed = viewModel::dismissTokenMissing,
    )
}

/** Запускает загрузку файла и сообщает пользователю, началась ли она. */
private fun downloadAndNotify(viewModel: FileDownloadViewModel, context: Context, file: DocumentFile) {
    // The boolean from download picks the toast text, and a false result is reported as a file
    // with no download link.
    val started = viewModel.download(file)
    Toast.makeText(
        context,
        if (started) "Загрузка началась — смотрите уведомления"
        else "У файла нет ссылки на скачивание",
        Toast.LENGTH_SHORT,
    ).show()
}

/** Извлекает [Activity] из контекста (Compose может быть внутри ContextWrapper). */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
