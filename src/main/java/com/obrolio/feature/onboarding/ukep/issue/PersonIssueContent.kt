/*
 * Renders the wizard for issuing a personal qualified signature. `PersonIssueContent` first checks
 * `done`; if it is set, it shows the full-screen `PersonSuccessContent` instead of the timeline.
 * Otherwise it draws a scrolling column with a header, an optional booking banner and one
 * `TimelineStep` per entry in `state.steps`. Each step's body is chosen by its position: 0, 2 and
 * 4 are automatic waiting bodies, 1 is documents and 3 is key creation on the device. The
 * composables only read `UkepIssueUiState` and pass every user action straight to the supplied
 * callbacks.
 */
package com.obrolio.feature.onboarding.ukep.issue

import android.app.Activity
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.data.ca.model.CaBookingRecord
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.feature.onboarding.component.GeroyPalitra
import com.obrolio.feature.onboarding.component.GradientHero
import com.obrolio.feature.onboarding.component.StekloKartochka
import com.obrolio.feature.onboarding.ukep.capoints.CaBookingBanner
import com.obrolio.feature.onboarding.ukep.common.DocSlotCard
import com.obrolio.feature.onboarding.ukep.common.DocSlotState
import com.obrolio.feature.onboarding.ukep.success.UspekhTeksty

/**
 * Amber warning text placed inside the success card while familiarization is still pending.
 */
@Composable
private fun notSignedWarningContent() {
    Text(
        "Пока ознакомление не подписано, новая подпись заблокирована — подписать " +
            "накладную ею нельзя.",
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        color = Amber700,
        style = MaterialTheme.typography.bodySmall,
    )
}

/** Контент мастера выпуска УКЭП физлица. */
@Composable
internal fun PersonIssueContent(
    state: UkepIssueUiState,
    activity: Activity?,
    onSignStatement: () -> Unit,
    onDocFileTypeClicked: (String) -> Unit,
    onDocFileTypeSelected: (String) -> Unit,
    onStatementPdfClicked: (ByteArray) -> Unit,
    onCreateKeyReady: (Activity) -> Unit,
    onContinue: () -> Unit,
    onCaBookingOfficeSelected: (String) -> Unit,
    onSignIntro: () -> Unit,
    onRefreshCode: () -> Unit,
) {
    // «Подпись выпущена» — отдельный полноценный экран (не во внутреннем скролле таймлайна).
    if (state.done) {
        // The early return keeps the header, booking banner and timeline out of the success
        // screen.
        PersonSuccessContent(state, onContinue, onSignIntro)
        return
    }
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp),
    ) {
        Spacer(Modifier.height(8.dp))
        Text(
            text = "Выпускаем подпись",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = "Почти всё пройдёт автоматически — понадобятся только документы и код из SMS",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(20.dp))

        // The banner appears only when `caBooking` is set; a tap passes that booking's `officeId`.
        state.caBooking?.let { booking ->
            CaBookingBanner(booking) { onCaBookingOfficeSelected(booking.officeId) }
            Spacer(Modifier.height(20.dp))
        }

        // The flags come from comparing each index with `currentStepIndex`. Example: with five
        // steps and `currentStepIndex` = 2, steps 0 and 1 are marked done, step 2 active and step
        // 4 last. The body lambda is built for every step.
        state.steps.forEachIndexed { i, title ->
            TimelineStep(
                title,
                i < state.currentStepIndex,
                i == state.currentStepIndex,
                i == state.steps.lastIndex,
            ) {
                // Bodies are chosen by position, not by title; indexes past 4 fall through the
                // `when` and get an empty body.
                when (i) {
                    0 -> AutoStepBody(state.subStatus, reason = state.prichinaOzhidaniya, ozhidanie = state.ozhidanie)
                    1 -> DocumentsStepBody(
                        state = state,
                        onSignStatement = onSignStatement,
                        onFileTypeClicked = onDocFileTypeClicked,
                        onFileTypeSelected = onDocFileTypeSelected,
                        onStatementPdfClicked = onStatementPdfClicked,
                    )
                    // Only this step can show the code refresh block, and only when
                    // `qrMozhnoObnovit` is true.
                    2 -> AutoStepBody(
                        state.subStatus, reason = state.prichinaOzhidaniya, ozhidanie = state.ozhidanie,
                        showRefresh = state.qrMozhnoObnovit, onRefresh = onRefreshCode,
                    )
                    // The fourth step hands the activity down because the key is created through
                    // system screens that need it.
                    3 -> CreateKeyStepBody(
                        state = state,
                        activity = activity,
                        onCreateKeyReady = onCreateKeyReady,
                    )
                    4 -> AutoStepBody(state.subStatus, reason = state.prichinaOzhidaniya, ozhidanie = state.ozhidanie)
                }
            }
        }

        Spacer(Modifier.height(20.dp))
        // The application id is shown in monospace only when it is known.
        state.applicationId?.let {
            Text(
                text = "Заявка $it",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Key creation body. The button works only when issuing is idle and an activity exists. The
 * warnings hide while issuing, the stage feed shows once stages exist, and `subStatus` is drawn in
 * the error colour.
 */
@Composable
private fun CreateKeyStepBody(
    state: UkepIssueUiState,
    activity: Activity?,
    onCreateKeyReady: (Activity) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = "Ключ подписи создаётся прямо на этом устройстве. Подтвердите действия " +
                "на экранах, которые покажет система — там же понадобится код из SMS.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // While issuing, the label switches and the button shows loading. A tap with a null
        // activity does nothing, and the button is disabled in that case anyway.
        PrimaryButton(
            text = if (state.issuing) "Выпускаем…" else "Создать ключ и выпустить",
            onClick = { activity?.let(onCreateKeyReady) },
            enabled = !state.issuing && activity != null,
            loading = state.issuing,
        )
        // The warnings about deleting the app and preparing photos are hidden during issuing,
        // leaving room for the stage feed.
        if (!state.issuing) {
            Text(
                text = "Не удаляйте приложение — вместе с ним исчезнет ключ подписи, и её " +
                    "придётся выпускать заново. Обновлять приложение можно и нужно.",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                text = "Заранее подготовьте фото паспорта и фото СНИЛС — они понадобятся для выпуска.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // `active` tells the feed whether to show a spinner on its last line.
        if (state.stages.isNotEmpty()) {
            StageFeed(items = state.stages, active = state.issuing)
        }
        // Here `subStatus` is shown in the error colour, unlike in `AutoStepBody`, where it is
        // muted.
        state.subStatus?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Waiting body. With only the defaults it is a bare progress bar; the optional status, reason
 * card, level note and refresh block are added when supplied.
 */
@Composable
private fun AutoStepBody(
    subStatus: String?,
    reason: String? = null,
    ozhidanie: Ozhidanie = Ozhidanie.NORMA,
    showRefresh: Boolean = false,
    onRefresh: () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No progress value is given, so the bar is the indeterminate, endlessly moving variant.
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp)),
        )
        subStatus?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The reason card comes before the level note, the same order as in `ActiveStepBody`.
        reason?.let { PrichinaOzhidaniyaKartochka(it) }
        OzhidanieTekst(ozhidanie)

        // The refresh hint and button appear together, and only when the caller asks for them.
        if (showRefresh) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = "Код не приходит или не подошёл? Запросите новый — прежний перестанет работать.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            SecondaryButton(text = "Обновить код", onClick = onRefresh)
        }
    }
}

/**
 * Documents body. It offers statement signing when `pending` is `SignStatement`; otherwise it
 * shows upload slots. The statement card and `subStatus` are shown in both cases.
 */
@Composable
private fun DocumentsStepBody(
    state: UkepIssueUiState,
    onSignStatement: () -> Unit,
    onFileTypeClicked: (String) -> Unit,
    onFileTypeSelected: (String) -> Unit,
    onStatementPdfClicked: (ByteArray) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The statement card appears above either branch whenever the state carries one.
        state.statementCard?.let { StatementCardView(it) }

        if (state.pending == PendingAction.SignStatement) {
            Text(
                text = "Подпишите заявление своим ключом из контейнера.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // Signing is triggered only by this button; the PDF button below is a separate
            // view/save action.
            PrimaryButton(
                text = "Подписать заявление",
                onClick = onSignStatement,
            )
            // PDF анкеты для чтения/сохранения — это отдельная кнопка, не «подписать»
            state.statementPdf?.let { bytes ->
                SecondaryButton(
                    text = "Посмотреть / сохранить PDF",
                    onClick = { onStatementPdfClicked(bytes) },
                )
            }
        } else {
            // Example: slots [Filled, Empty] give the upload prompt. All filled, or no slots at
            // all, gives the "sending documents" text, because `any` is false on an empty list.
            val hasEmptySlot = state.docSlots.any { it.state == DocSlotState.Empty }
            Text(
                text = if (hasEmptySlot) {
                    "Загрузите паспорт и СНИЛС — дальше всё пройдёт автоматически."
                } else {
                    "Отправляем документы из анкеты…"
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // Both card callbacks receive the slot's file type converted to a string.
            state.docSlots.forEach { slot ->
                DocSlotCard(
                    slot,
                    { onFileTypeClicked(slot.fileType.toString()) },
                    { onFileTypeSelected(slot.fileType.toString()) },
                )
            }
        }
        // The status line is shown in the error colour below either branch.
        state.subStatus?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * «Подпись выпущена» → «Подписать ознакомление». Полноценный экран,
 * не блок во внутреннем скролле таймлайна.
 */
@Composable
private fun PersonSuccessContent(state: UkepIssueUiState, onContinue: () -> Unit, onSignIntro: () -> Unit) {
    // `introPending` drives the hero subtitle, card title, step list, badge colours, warning and
    // bottom buttons.
    val introPending = state.introPending
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
            .padding(top = 8.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The owner name is used as the eyebrow only when it is not blank; otherwise null is
        // passed.
        GradientHero(
            Icons.Filled.CheckCircle,
            "Подпись выпущена",
            UspekhTeksty.podzagolovok(introPending),
            eyebrow = state.ownerName?.takeIf { it.isNotBlank() },
            palette = GeroyPalitra.Zelyonaya,
        )
        // Стекло-карточка со списком шагов: янтарные номера при ожидающем ознакомлении, иначе зелёные
        StekloKartochka {
            // Amber is used while familiarization is pending, green once nothing remains.
            val cardColor = if (introPending) Amber700 else Green700
            val badgeBg = if (introPending) Amber50 else Green100
            Text(
                text = UspekhTeksty.zagolovokKartochki(introPending),
                color = Slate900,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            // Each step gets a 28 dp circular badge with its number, followed by a title and a
            // muted text.
            UspekhTeksty.shagi(introPending).forEach { shag ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(badgeBg),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = shag.nomer.toString(),
                            color = cardColor,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(
                            text = shag.zagolovok,
                            color = Slate900,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Text(
                            text = shag.tekst,
                            color = Slate500,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            // The amber warning about the blocked signature is added only while familiarization is
            // pending.
            if (introPending) {
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = Amber50,
                ) { notSignedWarningContent() }
            }
        }
        Spacer(Modifier.weight(1f))
        // While pending, the main button starts familiarization signing, and the text link defers
        // it by calling `onContinue`.
        if (introPending) {
            PrimaryButton(text = "Подписать ознакомление", onClick = onSignIntro)
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TextLinkButton(
                    text = "Позже — подпись останется заблокированной",
                    onClick = onContinue,
                )
            }
        } else {
            // With nothing pending, the only way forward is `onContinue`.
            PrimaryButton(text = "Продолжить", onClick = onContinue)
        }
    }
}

/** Лента этапов выпуска: ошибка, текущий этап или пройденный. */
@Composable
private fun StageFeed(items: List<String>, active: Boolean) {
    // Stage feed. A line containing "Ошибка" gets a "!" in the error colour, the last line while
    // `active` gets a spinner, and every other line a check icon. The last line is fully opaque
    // and earlier lines are at 0.75.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f),
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items.forEachIndexed { i, line ->
                val last = i == items.lastIndex
                val isError = line.contains("Ошибка")
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The error check comes first. Example: for items [A, B, "Ошибка X"] with
                    // `active` true, the third line shows "!" rather than the spinner.
                    when {
                        isError -> Text(
                            text = "!",
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.titleSmall,
                        )
                        last && active -> CircularProgressIndicator(
                            modifier = Modifier.size(14.dp),
                            strokeWidth = 2.dp,
                        )
                        else -> Icon(
                            imageVector = Icons.Filled.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = line,
                        modifier = Modifier.alpha(if (last) 1f else 0.75f),
                        color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/** Анкета заявления — данные, которые пользователь видит перед подписью. */
@Composable
private fun StatementCardView(card: StatementCard) {
    // Shows the statement fields in a fixed order; blank values are skipped by `StatementCardRow`.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = "Заявление на выпуск УКЭП",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            StatementCardRow("ФИО", card.fio)
            StatementCardRow("Дата рождения", card.birthDate)
            StatementCardRow("СНИЛС", card.snils)
            StatementCardRow("ИНН", card.inn)
            StatementCardRow("Паспорт", card.passport)
            StatementCardRow("Адрес", card.address)
        }
    }
}

@Composable
private fun StatementCardRow(label: String, value: String) {
    // A blank value returns before anything is emitted, so its label is not shown either.
    if (value.isBlank()) return
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        Text(text = value, style = MaterialTheme.typography.bodyMedium)
    }
}
