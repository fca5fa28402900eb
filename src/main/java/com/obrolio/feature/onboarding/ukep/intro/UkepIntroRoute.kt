/*
 * This is a Compose screen that loads a certificate-composition document, shows it, and lets the
 * user sign it with a key from a flash drive and send it on. UkepIntroRoute reads uiState from the
 * view model, starts loading on first composition and forwards one-shot messages to a snackbar. It
 * picks what to render from state.stage alone. The signing sheet is layered on top whenever
 * state.signSheet is non-null, and every action inside the sheet goes back to the view model. The
 * private composables below hold no state of their own; they only render their arguments and call
 * the callbacks they are given.
 */
package com.obrolio.feature.onboarding.ukep.intro

import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obrolio.core.designsystem.component.LoadingSpinner
import com.obrolio.core.designsystem.component.PdfPreview
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green600
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.White
import com.obrolio.feature.onboarding.component.ScreenTopBar
import com.obrolio.feature.onboarding.ukep.common.SignBottomSheet

/**
 * Экран ознакомления с составом выпущенного сертификата: загрузка документа,
 * подпись ключом с флешки и отправка в удостоверяющий центр.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UkepIntroRoute(
    onBack: () -> Unit,
    onDone: () -> Unit,
    model: UkepIntroViewModel = hiltViewModel(),
) {
    // State collection pauses while the lifecycle is below STARTED, and each new emission
    // recomposes the screen, so every branch below reflects the latest uiState.
    val state by model.uiState.collectAsStateWithLifecycle()
    // remember keeps one SnackbarHostState across recompositions; a fresh host each time would
    // drop a snackbar that is already showing or queued.
    val snackbar = remember { SnackbarHostState() }

    // With the Unit key this runs once per entry into composition, not on each recomposition, so
    // load is not re-triggered by state changes. A later retry comes only from the Failed branch.
    LaunchedEffect(Unit) { model.load() }
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the current snackbar is dismissed, so messages are shown one
        // at a time and later ones wait inside collect.
        model.messages.collect { snackbar.showSnackbar(it) }
    }

    // The Box lets the snackbar host sit over the column content instead of taking space in it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            ScreenTopBar(title = "Ознакомление", onBack = onBack)
            // Loading and Submitting render the same centered spinner, so the two stages can only
            // be told apart by their stage value.
            when (state.stage) {
                IntroStage.Loading -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingSpinner()
                }
                IntroStage.Submitting -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingSpinner()
                }
                IntroStage.Done -> DoneContent(onDone = onDone)
                // A null error becomes an empty string, so the failure screen still renders, just
                // with a blank message line.
                IntroStage.Failed -> FailedContent(
                    message = state.error.orEmpty(),
                    onRetry = model::load,
                    onLater = onBack,
                )
                // pdf is passed through as-is; ReadyContent skips the preview when it is null.
                IntroStage.Ready -> ReadyContent(
                    pdf = state.pdf,
                    onSign = model::openSignSheet,
                    onLater = onBack,
                )
            }
        }

        // Declared after the Column inside the Box, so it is drawn above the content and anchored
        // to the bottom with 16 dp inset.
        SnackbarHost(
            hostState = snackbar,
            modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
        )
    }

    // The sheet sits outside the stage switch, so it can appear over any stage. Its visibility is
    // driven only by state.signSheet, which means hiding it depends on the view model clearing
    // that field.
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

/**
 * Splits the height between a weighted, scrollable information area and a fixed button block
 * underneath it, so the sign buttons stay visible however long the document preview is.
 */
@Composable
private fun ReadyContent(
    pdf: ByteArray?,
    onSign: () -> Unit,
    onLater: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the scrolling column a bounded height, namely whatever the button block
        // leaves free. Without it the scroll area would try to take all of the space and push the
        // buttons off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Amber50, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Amber700,
                )
                Text(
                    text = "Удостоверяющий центр выдаёт подпись только после того, как вы " +
                        "подпишете ознакомление с составом сертификата. Подписывать нужно той же " +
                        "подписью с флешки, которой вы подписывали заявление.",
                    color = Slate700,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            Spacer(Modifier.height(12.dp))

            // Инструкция
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(White, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(
                    text = "Как подписать",
                    color = Slate900,
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
                )
                Text(
                    text = "1. Вставьте флешку с вашей подписью в телефон (через OTG-переходник).",
                    color = Slate700,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    text = "2. Нажмите «Подписать ключом с флешки» и выберите её в списке носителей.",
                    color = Slate700,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    text = "3. После подписи удостоверяющий центр выдаст подпись — и можно подписывать накладные.",
                    color = Slate700,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            Spacer(Modifier.height(16.dp))

            Text(
                text = "Что в документе",
                color = Slate900,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = "Состав выпущенного сертификата: владелец, ИНН и СНИЛС, срок действия, " +
                    "удостоверяющий центр и назначение ключа.",
                color = Slate500,
                style = MaterialTheme.typography.bodySmall,
            )

            Spacer(Modifier.height(12.dp))

            // When no document bytes are present the preview is omitted, but the instructions and
            // buttons are still shown, so the user can still open the sign sheet.
            if (pdf != null) {
                PdfPreview(data = pdf, modifier = Modifier.fillMaxWidth())
            }

            // Adds trailing space after the preview, so the end of the scroll area does not sit
            // flush against the button block.
            Spacer(Modifier.height(90.dp))
        }

        // Кнопки
        Column(
            modifier = Modifier.fillMaxWidth().background(White).padding(16.dp),
        ) {
            // Only opens the sign sheet through the view model; the actual signing and submission
            // start later from the sheet's own onSign.
            PrimaryButton(text = "Подписать ключом с флешки", onClick = onSign)
            Spacer(Modifier.height(8.dp))
            // Same onBack as the top bar, so "Later" simply leaves the screen without changing
            // state.
            SecondaryButton(text = "Позже", onClick = onLater)
            Spacer(Modifier.height(8.dp))
            Text(
                text = "Нет флешки с подписью? Ознакомление можно подписать очно в точке " +
                    "выдачи при получении подписи — возьмите с собой паспорт.",
                modifier = Modifier.fillMaxWidth(),
                color = Slate500,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Shown for the Failed stage. The message comes from state.error, and retrying re-enters the same
 * load path that the initial LaunchedEffect uses.
 */
@Composable
private fun FailedContent(message: String, onRetry: () -> Unit, onLater: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(60.dp))
        Text(
            text = "Документ ещё не готов",
            color = Slate900,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = message,
            color = Slate500,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(18.dp))
        // Calls load again directly; the route does not reset any state first, so what happens
        // next depends entirely on how load updates the stage.
        PrimaryButton("Обновить", onClick = onRetry)
        Spacer(Modifier.height(8.dp))
        SecondaryButton("Позже", onClick = onLater)
    }
}

/**
 * Final success screen. It has no state of its own, and leaving it is done only through onDone.
 */
@Composable
private fun DoneContent(onDone: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(60.dp))
        Box(
            modifier = Modifier
                .size(72.dp)
                .background(Green100, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Чек-иконка
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = Green600,
            )
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = "Подпись готова к работе",
            color = Slate900,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = "Ознакомление принято удостоверяющим центром — можно подписывать накладные.",
            color = Slate500,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        // This weighted spacer takes the remaining height, so the "Done" button is pushed down to
        // the bottom edge with 24 dp beneath it.
        Spacer(Modifier.weight(1f))
        PrimaryButton("Готово", onClick = onDone)
        Spacer(Modifier.height(24.dp))
    }
}
