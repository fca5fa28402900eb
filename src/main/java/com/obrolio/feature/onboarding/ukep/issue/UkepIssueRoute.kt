/*
 * Connects UkepIssueViewModel to the issuance UI: it collects the model's uiState, turns one-shot
 * signals and flags into navigation, and picks one of two screens. For a person's application
 * without an error, the step-by-step content is shown under a top bar; an error, or the other
 * flow, shows UkepIssueScreen instead. Camera, gallery and PDF actions go through shared helpers,
 * and captured files go back to the model. The sign sheet is drawn over either screen whenever
 * state.signSheet is non-null.
 */
package com.obrolio.feature.onboarding.ukep.issue

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obrolio.feature.onboarding.component.ScreenTopBar
import com.obrolio.feature.onboarding.ukep.common.SignBottomSheet
import com.obrolio.feature.onboarding.ukep.common.SignTarget
import com.obrolio.feature.onboarding.ukep.common.rememberDocScanCapture
import com.obrolio.feature.onboarding.ukep.common.rememberPdfActions

/**
 * Экран выпуска сертификата: связывает [UkepIssueViewModel] с экраном хода выпуска (для заявки
 * физлица — с [PersonIssueContent]), листом подписи и съёмкой документов.
 */
@Composable
fun UkepIssueRoute(
    onBack: () -> Unit,
    onDone: () -> Unit,
    onFix: () -> Unit,
    onCaBooking: (officeId: String) -> Unit,
    onSignIntro: () -> Unit,
    model: UkepIssueViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so state updates stop while the screen is not at least
    // started.
    val state by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val pdf = rememberPdfActions()
    // A person's application fills document slots; otherwise the one requested document is sent.
    val scan = rememberDocScanCapture { fileType, bytes, name ->
        if (state.isPersonFlow) model.onSlotCaptured(fileType, bytes, name) else model.onDocumentCaptured(bytes, name)
    }
    // Keyed on Unit, this collector starts once per entry into composition and calls onDone for
    // every success the model emits.
    LaunchedEffect(Unit) { model.success.collect { onDone() } }
    // The model asks to go back to the form; the flag is cleared before leaving.
    LaunchedEffect(state.kAnkete) {
        if (state.kAnkete) {
            // Clearing first keeps the effect from firing again: if the flag stayed true, coming
            // back to this screen would send the user straight to the form again.
            model.kAnketeUshli()
            onFix()
        }
    }
    // Once the model marks the issuance as cancelled, the screen leaves through onBack.
    LaunchedEffect(state.vypuskOtmenen) { if (state.vypuskOtmenen) onBack() }

    // Any error switches to UkepIssueScreen, which carries the retry, new-code and support
    // actions.
    if (state.isPersonFlow && state.error == null) {
        Column(Modifier.fillMaxSize()) {
            ScreenTopBar("Выпуск сертификата", onBack = onBack)
            // The activity is null when the context is not an Activity; the document-type
            // callbacks convert their value with toInt for the scan helper.
            PersonIssueContent(
                state = state,
                activity = context as? Activity,
                onSignStatement = { model.openSignSheet(SignTarget.STATEMENT) },
                onDocFileTypeClicked = { scan.camera(it.toInt()) },
                onDocFileTypeSelected = { scan.gallery(it.toInt()) },
                onStatementPdfClicked = { pdf.open(it, "zayavlenie.pdf") },
                onCreateKeyReady = model::startIssuance,
                onContinue = onDone,
                onCaBookingOfficeSelected = onCaBooking,
                onSignIntro = onSignIntro,
                onRefreshCode = model::obnovitQR,
            )
        }
    } else {
        // onCallSupport opens the dialer with the number filled in; runCatching swallows the
        // failure when no app can handle it.
        UkepIssueScreen(
            state = state,
            onBack = onBack,
            onCancelIssue = model::otmenitVypusk,
            onResetBinding = model::sbrositPrivyazkuINachatZanovo,
            onCaBookingClick = onCaBooking,
            onRetry = model::retry,
            onContinue = onDone,
            onNewCode = model::obnovitQRIzOshibki,
            onFix = model::ispravitAnketu,
            onCallSupport = { phone -> runCatching { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))) } },
            onSign = model::openSignSheet,
            onScan = { scan.camera(state.captureFileType) },
            onGallery = { scan.gallery(state.captureFileType) },
            onSaveStatement = { pdf.open(it, "zayavlenie.pdf") },
            onOpenPdf = pdf.open,
        )
    }

    // The sheet's callbacks all go to the model, so its selection, PIN and progress live in the
    // model's state.
    state.signSheet?.let { sheet ->
        SignBottomSheet(
            state = sheet,
            onDismiss = model::closeSignSheet,
            onSelectSource = model::selectSource,
            onSelectCertificate = model::selectCertificate,
            onSetPin = model::setPin,
            onSetCmsOptions = model::setCmsOptions,
            onSign = model::signAndSubmit,
            onReadKeysByPin = model::prochitatKlyuchiPoPinu,
        )
    }
}
