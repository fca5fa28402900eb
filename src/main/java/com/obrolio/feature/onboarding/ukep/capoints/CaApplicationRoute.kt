/*
 * Renders the issuing-office screen for getting a signature and drives the in-office activation
 * through CaApplicationViewModel. The route collects the view model's uiState and lends it the
 * current Activity for as long as the composition holds it. QR results reach the view model either
 * as text from the live scanner or as raw bytes from a camera capture. The stage in that state
 * picks between the static how-to steps and the live issuing block, and reaching Done calls
 * onIssued. The private composables below hold no state of their own, and zagolovokLenty picks the
 * header text for the issuing block.
 */
package com.obrolio.feature.onboarding.ukep.capoints

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green600
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate300
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import com.obrolio.feature.onboarding.component.ScreenTopBar
import com.obrolio.feature.onboarding.ukep.common.QrScannerScreen
import com.obrolio.feature.onboarding.ukep.common.rememberDocScanCapture

/**
 * Screen for getting the signature at the selected issuing office: visit steps, booking,
 * and activation by scanning the QR code shown at the office.
 */
@Composable
fun CaApplicationRoute(
    pointName: String,
    pointAddress: String,
    esiaCtx: Boolean,
    onBack: () -> Unit,
    onIssued: () -> Unit,
    showScanner: Boolean = false,
    viewModel: CaApplicationViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the route on each new uiState, and every branch below reads this
    // one snapshot, so stage, stages, bookingLine and error always agree within a frame.
    val state by viewModel.uiState.collectAsState()
    // The safe cast gives null when the composition's context is not itself an Activity; then
    // nothing is attached, and both QR callbacks below drop their result instead of calling the
    // view model.
    val activity = LocalContext.current as? Activity
    // The running issue reads the live Activity for the SDK's screens: a recreated one replaces the destroyed one.
    DisposableEffect(activity) {
        // Because activity is the effect key, a new Activity instance disposes the old effect
        // first, so the old instance is detached before the new one is attached and the view model
        // never holds both.
        activity?.let(viewModel::attachActivity)
        onDispose { activity?.let(viewModel::detachActivity) }
    }

    // Only the byte payload is forwarded; the first and third callback arguments are ignored. This
    // path is reached through the scanner's skip action, which starts capture.camera(0).
    val capture = rememberDocScanCapture { _, bytes, _ ->
        if (activity != null) viewModel.onQrCaptured(bytes)
    }

    // remember takes showScanner only on first composition, so later changes to that parameter
    // neither open nor close the scanner. It is also not saved across Activity recreation, so a
    // recreated screen starts again from showScanner.
    var scannerOpen by remember { mutableStateOf(showScanner) }

    // Leave the screen once the signature has been issued.
    LaunchedEffect(state.stage) {
        // Keyed on stage, this runs once each time stage changes and calls onIssued only on the
        // change into Done; recompositions with the same stage do nothing, and every other stage
        // is ignored.
        when (state.stage) {
            CaIssueStage.Done -> onIssued()
            else -> Unit
        }
    }

    // Full-screen QR scanner for the code shown at the office.
    if (scannerOpen) {
        // Each handler closes the scanner before acting, so the result is handed over once and a
        // new scan needs the bottom button. Skip swaps the live scanner for a camera capture whose
        // bytes come back through the capture callback above.
        QrScannerScreen(
            title = "Наведите камеру на QR-код, который показал сотрудник офиса",
            onBack = { scannerOpen = false },
            onScanned = { text ->
                scannerOpen = false
                if (activity != null) viewModel.onQrScanned(text)
            },
            topBarTitle = "Активация подписи",
            onSkip = {
                scannerOpen = false
                capture.camera(0)
            },
        )
        // The early return skips the regular layout while the scanner covers the screen. The
        // attach effect and the Done effect above are already composed, so they stay active
        // meanwhile.
        return
    }

    Column(Modifier.fillMaxSize()) {
        ScreenTopBar(title = "Получение подписи", onBack = onBack)

        // weight(1f) gives the scrolling part whatever height is left after the top bar and the
        // action column, which keeps the actions pinned to the bottom while this part scrolls.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
        ) {
            Spacer(Modifier.height(8.dp))

            // Banner: application already sent vs. everything is done at the office.
            if (esiaCtx) SavedBanner() else VisitBanner()

            Spacer(Modifier.height(16.dp))

            // Selected pick-up point.
            SelectedPointCard(pointName, pointAddress)

            Spacer(Modifier.height(12.dp))

            // Booked slot, or how to book one.
            if (state.bookingLine.isNotBlank()) {
                // A bookingLine that is empty or only whitespace counts as no booking and shows
                // the call-to-book card instead.
                BookedLineCard(state.bookingLine)
            } else {
                BookingCard()
            }

            Spacer(Modifier.height(24.dp))

            // Progressive disclosure: either the live issuing/result block (once the office flow
            // has started) or how-to-get-a-signature steps before any QR scan begins.
            if (state.stage != CaIssueStage.Done && (state.stage == CaIssueStage.Issuing || state.stages.isNotEmpty())) {
                // Examples: Issuing with no stages yet shows this block with a spinner; Error with
                // two recorded stages shows it with the failure header; Error with no stages falls
                // through to the steps list; Done always shows the steps.
                IssuingBlock(
                    stages = state.stages,
                    issuing = state.stage == CaIssueStage.Issuing,
                    failed = state.stage == CaIssueStage.Error,
                )
                Spacer(Modifier.height(16.dp))
            } else {
                Text(
                    "Как получить подпись",
                    color = Slate900,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                )
                Spacer(Modifier.height(12.dp))
                // esiaCtx picks one of two four-step lists. Only the first reflects the booking in
                // step 2, and step 1 is marked done in both, so a user outside that context still
                // sees the office choice as complete.
                if (esiaCtx) {
                    StepRow(1, "Заявление отправлено", "Заявка создана, данные ушли в удостоверяющий центр.", done = true, last = false)
                    if (state.bookingLine.isNotBlank()) {
                        StepRow(2, "Вы записаны", "${state.bookingLine} — приходить к этому времени.", done = true, last = false)
                    } else {
                        StepRow(2, "Запишитесь на визит", "Выберите время в приложении — или позвоните 8 800 301-30-24.", done = false, last = false)
                    }
                    StepRow(3, "Визит в офис", "Придите к назначенному времени с паспортом и СНИЛС — сотрудник подтвердит вашу личность и заявление.", done = false, last = false)
                    StepRow(4, "Активация подписи", "Сотрудник покажет QR-код — отсканируйте его, чтобы получить подпись на телефон.", done = false, last = true)
                } else {
                    StepRow(1, "Выберите офис", "Ближайший к вам офис выдачи из списка.", done = true, last = false)
                    StepRow(2, "Запишитесь на визит", "Позвоните 8 800 301-30-24 — офисы принимают только по предварительной записи.", done = false, last = false)
                    StepRow(3, "Придите с документами", "К назначенному времени, с паспортом и СНИЛС — заявление оформят на месте.", done = false, last = false)
                    StepRow(4, "Получите подпись", "Сотрудник поможет выпустить подпись и привязать её к телефону.", done = false, last = true)
                }
            }
            if (state.error != null) {
                Spacer(Modifier.height(8.dp))
                // state is a delegated local, so the compiler cannot smart-cast state.error after
                // the null check; the elvis only satisfies the type, since this branch runs only
                // for a non-null error.
                Text(state.error ?: "", color = Red600, style = MaterialTheme.typography.bodyMedium)
            }

            Spacer(Modifier.height(24.dp))
        }

        // Sticky bottom actions.
        Column(
            Modifier
                .fillMaxWidth()
                .background(White)
                .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Box(Modifier.fillMaxWidth().height(1.dp).background(Slate200))
            Spacer(Modifier.height(4.dp))
            // The scan action exists only when esiaCtx is true. It is disabled while stage is
            // Issuing, so no second scan can start during a running issue, and after an Error its
            // label invites a retry.
            if (esiaCtx) {
                val scanLabel = if (state.stage == CaIssueStage.Error) "Сканировать ещё раз" else "Отсканировать QR в офисе"
                PrimaryButton(
                    text = scanLabel,
                    onClick = { scannerOpen = true },
                    enabled = state.stage != CaIssueStage.Issuing,
                )
            }
            // Both labels run the same onBack; only the text follows showScanner, which is read
            // here directly and not through scannerOpen.
            SecondaryButton(
                text = if (showScanner) "Назад" else "Выбрать другой офис",
                onClick = onBack,
            )
        }
    }
}

/**
 * Banner for the case without esiaCtx, telling the user that the application and the issue both
 * happen at the office.
 */
@Composable
private fun VisitBanner() {
    Row(
        Modifier.fillMaxWidth().background(Violet50, RoundedCornerShape(12.dp)).padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Info, contentDescription = null, modifier = Modifier.size(22.dp), tint = Violet600)
        Text(
            text = "Оформление и выпуск — в офисе",
            color = Slate900,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * Banner for the esiaCtx case, showing the application as already sent with a green check badge.
 */
@Composable
private fun SavedBanner() {
    Row(
        Modifier.fillMaxWidth().background(Green100, RoundedCornerShape(12.dp)).padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(28.dp).background(Green600, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(18.dp), tint = White)
        }
        Text(
            "Заявление отправлено",
            color = Green700,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * Card for the chosen office: the name is appended to a fixed prefix in the title and the address
 * is shown smaller underneath, both exactly as passed in.
 */
@Composable
private fun SelectedPointCard(name: String, address: String) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(Violet50, RoundedCornerShape(14.dp))
            .border(1.dp, Violet100, RoundedCornerShape(14.dp))
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(40.dp).background(Violet100, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.LocationOn, contentDescription = null, modifier = Modifier.size(22.dp), tint = Violet600)
        }
        Column(Modifier.weight(1f)) {
            Text(
                text = "Офис выдачи · $name",
                color = Slate900,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            Spacer(Modifier.height(2.dp))
            Text(text = address, color = Slate500, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Draws one step of the vertical timeline. The circle shows a check when done, else a scanner icon
 * when last, else the number, so done wins over last: done=true with last=true still shows a
 * check.
 */
@Composable
private fun StepRow(number: Int, title: String, body: String, done: Boolean, last: Boolean) {
    Row(Modifier.fillMaxWidth()) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                Modifier
                    .size(28.dp)
                    .background(if (done) Green600 else Violet100, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                if (done) {
                    Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(16.dp), tint = White)
                } else if (last) {
                    Icon(Icons.Outlined.QrCodeScanner, contentDescription = null, modifier = Modifier.size(16.dp), tint = Violet600)
                } else {
                    Text(
                        number.toString(),
                        color = Violet600,
                        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
            if (!last) {
                // The connector has a fixed height of 44dp and does not stretch with the body
                // text, so a long body can reach past it; the last row draws none and also drops
                // the 12dp bottom padding.
                Box(Modifier.width(2.dp).height(44.dp).background(Slate300))
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.padding(bottom = if (last) 0.dp else 12.dp)) {
            Text(
                text = title,
                color = Slate900,
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            )
            Spacer(Modifier.height(2.dp))
            Text(text = body, color = Slate700, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

@Composable
private fun BookingCard() {
    // The context is read during composition so the click handler can start the dial intent later.
    val context = LocalContext.current
    Column(
        Modifier.fillMaxWidth().background(Color(0xFFFEF3C7), RoundedCornerShape(14.dp)).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.Call, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color(0xFF92640E))
            Text(
                text = "Приём — только по записи",
                color = Slate900,
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            )
        }
        Text(
            text = "Перед визитом позвоните в УЦ «Ростелеком» и запишитесь: 8 800 301-30-24 (звонок бесплатный). Без записи могут не принять.",
            color = Slate700,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Opens the dialer; no call permission is needed.
        SecondaryButton(
            text = "Позвонить и записаться",
            onClick = { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+78003013024"))) },
        )
    }
}

/**
 * Confirmation card for an existing booking; line is shown as given, prefixed by a fixed label,
 * with a fixed hint below it.
 */
@Composable
private fun BookedLineCard(line: String) {
    Row(
        Modifier.fillMaxWidth().background(Green100, RoundedCornerShape(14.dp)).padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(20.dp), tint = Green700)
        Column {
            Text(
                text = "Вы записаны: $line",
                color = Green700,
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            )
            Text(
                text = "Приходите к этому времени — запись уже в УЦ",
                color = Slate700,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Live block for the office flow. The header icon depends only on issuing, a spinner while true
 * and a green check otherwise, including when failed is true; the header text comes from
 * zagolovokLenty, and each stage string follows as a bullet in list order.
 */
@Composable
private fun IssuingBlock(stages: List<String>, issuing: Boolean, failed: Boolean = false) {
    Column(
        Modifier.fillMaxWidth().background(Violet50, RoundedCornerShape(14.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (issuing) {
                CircularProgressIndicator(Modifier.size(18.dp), color = Violet600, strokeWidth = 2.dp)
            } else {
                Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(20.dp), tint = Green600)
            }
            Text(
                text = zagolovokLenty(issuing, failed),
                color = Slate900,
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            )
        }
        // Stages are printed in the order the list holds them, with no numbering or
        // de-duplication, so a repeated entry shows twice.
        for (step in stages) {
            Text(text = "• $step", color = Slate700, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * issuing is checked before failed, so issuing=true with failed=true still yields the progress
 * text; failed=true with issuing=false yields the failure text, and both false yield the done
 * text.
 */
fun zagolovokLenty(issuing: Boolean, failed: Boolean): String = when {
    issuing -> "Выпускаем сертификат…"
    failed -> "Не получилось"
    else -> "Готово"
}
