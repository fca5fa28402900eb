/*
 * Generic certificate issue screen. `UkepIssueScreen` shows `ErrorContent` whenever `state.error`
 * is set; otherwise it shows a scrolling timeline in which every step gets `ActiveStepBody`, whose
 * actions depend on `state.pending`. On error, `deystvieDlyaEkrana` resolves the action from an
 * explicit recommendation, the message text or the rejected fields. `zagolovokOshibki` and
 * `rejectedFieldNames` then turn that action into the title and the explanatory text.
 * `ErrorContent` keeps two local flags, so resetting the binding and cancelling the issue each
 * need a second confirmation.
 */
package com.obrolio.feature.onboarding.ukep.issue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.PdfPreviewCompact
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.feature.onboarding.component.ScreenTopBar
import com.obrolio.feature.onboarding.ukep.capoints.CaBookingBanner
import com.obrolio.feature.onboarding.ukep.common.SignTarget
import androidx.compose.foundation.layout.RowScope

@Composable
private fun notNowContent(
    scope: RowScope,
) {
    Text("Не сейчас")
}

@Composable
private fun cancelSignQuestionContent() {
    Text(
        "Отменить выпуск подписи?",
    )
}

@Composable
private fun cancelIssueContent(
    scope: RowScope,
) {
    Text("Отменить выпуск")
}

@Composable
private fun applicationClosingContent() {
    Text(
        "Заявка закроется, анкета и приложенные документы удалятся. Оплата не сгорает — " +
            "новую заявку на выпуск или перевыпуск можно завести с главного экрана.",
    )
}

/** Имена файлов PDF ознакомления и заявления. */
const val IntroFileName = "Ознакомление с сертификатом.pdf"

/**
 * File names passed with the PDF bytes to `onOpenPdf`, so the viewer gets a readable document
 * title.
 */
const val StatementFileName = "Заявление на выпуск УКЭП.pdf"

/**
 * Тело активного шага: подстатус, причина ожидания, затем превью документа и действия
 * в зависимости от [UkepIssueUiState.pending].
 */
@Composable
private fun ActiveStepBody(
    state: UkepIssueUiState,
    onSign: (SignTarget) -> Unit,
    onScan: () -> Unit,
    onGallery: () -> Unit,
    onSaveStatement: (ByteArray) -> Unit,
    onOpenPdf: (ByteArray, String) -> Unit,
) {
    // The status line comes first, then the reason card and level note, then the action block
    // chosen by `pending`.
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        state.subStatus?.let {
            Text(
                it,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        state.prichinaOzhidaniya?.let { PrichinaOzhidaniyaKartochka(it) }
        OzhidanieTekst(state.ozhidanie)
        // Pending values not listed here render nothing below the hints.
        when (state.pending) {
            PendingAction.SignStatement -> {
                // Preview and sign button appear only once the statement PDF is loaded; with a
                // null PDF there is no way to sign from here.
                state.statementPdf?.let { doc ->
                    PdfPreviewCompact(doc, { onOpenPdf(doc, StatementFileName) })
                    PrimaryButton("Подписать заявление", onClick = { onSign(SignTarget.STATEMENT) })
                }
            }
            PendingAction.SignIntro -> {
                // Likewise, the familiarization button needs `introPdf`; without it, only the
                // hints are shown.
                state.introPdf?.let { doc ->
                    PdfPreviewCompact(doc, { onOpenPdf(doc, IntroFileName) })
                    PrimaryButton("Подписать ознакомление", onClick = { onSign(SignTarget.INTRO) })
                }
            }
            // Ключа для подписи нет: заявление подписывается на бумаге, скан прикладывается отсюда.
            PendingAction.ManualStatement -> {
                // Without `statementPdf`, the manual branch shows only the instructions and the
                // two scan buttons.
                state.statementPdf?.let { doc ->
                    PdfPreviewCompact(doc, { onOpenPdf(doc, StatementFileName) })
                }
                Text(
                    "Ключа для электронной подписи нет — ручной вариант: сохраните PDF заявления, " +
                        "распечатайте, подпишите на бумаге, отсканируйте и приложите скан.",
                    style = MaterialTheme.typography.bodyMedium,
                )
                state.statementPdf?.let { doc ->
                    SecondaryButton(
                        "Сохранить / распечатать заявление",
                        onClick = { onSaveStatement(doc) },
                    )
                }
                // The camera and gallery paths both end in attaching the scan; they differ only in
                // where the image comes from.
                PrimaryButton("Сфотографировать скан", onClick = onScan)
                // Скан уже сделан ранее — приложить из галереи, минуя камеру.
                SecondaryButton("Выбрать скан из галереи", onClick = onGallery)
            }
            else -> Unit
        }
    }
}

/**
 * Содержимое экрана при ошибке выпуска: заголовок, текст ошибки, кнопки по действию
 * [deystvieDlyaEkrana] и отмена выпуска с подтверждением.
 */
@Composable
private fun ErrorContent(
    message: String,
    rejectedFields: List<String>,
    deystvie: DeystvieCheloveka?,
    onRetry: () -> Unit,
    onContinue: () -> Unit,
    onNewCode: () -> Unit,
    onFix: () -> Unit,
    onCancelIssue: () -> Unit,
    onResetBinding: () -> Unit,
    onCallSupport: (number: String) -> Unit,
    otmenaIdet: Boolean,
) {
    // Сброс привязки выполняется только после второго подтверждения.
    var confirmReset by remember { mutableStateOf(false) }
    // Отмена выпуска подтверждается в диалоге.
    var confirmCancel by remember { mutableStateOf(false) }
    // Recomputed on every recomposition from the current arguments; the buttons and the title both
    // follow this resolved action.
    val action = deystvieDlyaEkrana(deystvie, message, rejectedFields)
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Spacer(Modifier.height(24.dp))
        Text(zagolovokOshibki(action, rejectedFields), style = MaterialTheme.typography.headlineSmall)
        Text(
            message,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The list of rejected fields is added only when the server named some; unknown names
        // collapse to a generic phrase.
        if (rejectedFields.isNotEmpty()) {
            // Объясняем, каких именно полей касается отказ.
            Text(
                "Проверки указали на: ${rejectedFieldNames(rejectedFields)}. " +
                    "Анкета сохранена — поправьте эти поля, остальное вводить заново не придётся.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.height(8.dp))
        when (action) {
            DeystvieCheloveka.SBROS_PRIVYAZKI -> {
                // First tap only flips `confirmReset`. `onResetBinding` runs from the second
                // button, after the warning about losing an existing signature.
                if (!confirmReset) {
                    PrimaryButton("Сбросить привязку и начать заново", onClick = { confirmReset = true })
                    Podpis("Приложение удалять НЕ нужно — так ключ теряется навсегда.")
                } else {
                    Text(
                        "Если на этом телефоне уже есть рабочая подпись, она будет удалена " +
                            "и её придётся выпускать заново. Сбрасывать?",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    PrimaryButton("Да, сбросить привязку", onClick = onResetBinding)
                    // Declining returns to the first step of the reset confirmation without
                    // calling anything.
                    SecondaryButton("Не сбрасывать", onClick = { confirmReset = false })
                }
            }
            // Fixing is the main action and resubmitting unchanged the secondary one.
            DeystvieCheloveka.ISPRAVIT_ANKETU -> {
                PrimaryButton("Исправить данные в анкете", onClick = onFix)
                Podpis("Заявка уйдёт заново с исправленными данными. Повторно платить не нужно.")
                SecondaryButton("Подать заново без изменений", onClick = onRetry)
            }
            // A new code is offered first; waiting simply continues through `onContinue`.
            DeystvieCheloveka.OBNOVIT_QR -> {
                PrimaryButton("Запросить новый код", onClick = onNewCode)
                Podpis("Прежний код перестанет работать — сканируйте только новый.")
                SecondaryButton("Подождать ещё", onClick = onContinue)
            }
            // Continuing keeps the saved application; resubmitting is offered as the alternative.
            DeystvieCheloveka.PRODOLZHIT -> {
                PrimaryButton("Продолжить", onClick = onContinue)
                Podpis("Заявка сохранена — продолжим с того же места, заново ничего вводить не нужно.")
                SecondaryButton("Подать заявку заново", onClick = onRetry)
            }
            // The support button passes the same number that its label shows.
            DeystvieCheloveka.PODDERZHKA -> {
                PrimaryButton(
                    "Позвонить в УЦ · 8 800 301-30-24",
                    onClick = { onCallSupport("8 800 301-30-24") },
                )
                Podpis(
                    "Бесплатно по России. Скажите, что выпускаете подпись через приложение " +
                        "«Дорожный Помощник».",
                )
            }
            // Without any resolved action, resubmitting is primary and fixing secondary, the
            // reverse of `ISPRAVIT_ANKETU`.
            null -> {
                PrimaryButton("Подать заявку заново", onClick = onRetry)
                SecondaryButton("Исправить данные в анкете", onClick = onFix)
                Podpis("Старая заявка закроется, и мы создадим новую. Повторно платить не нужно.")
            }
        }
        // The reinstall note is shown for every action except the reset, which already has its own
        // warning about deleting the app.
        if (action != DeystvieCheloveka.SBROS_PRIVYAZKI) {
            Podpis(
                "Переустанавливать приложение не нужно: заявка сохранена, а с переустановкой " +
                    "пропадёт ключ подписи.",
            )
        }
        Spacer(Modifier.height(4.dp))
        // Пока отмена уже идёт, повторное нажатие ничего не делает.
        SecondaryButton(
            if (otmenaIdet) "Отменяем…" else "Отменить выпуск подписи",
            onClick = { if (!otmenaIdet) confirmCancel = true },
        )
        Spacer(Modifier.height(24.dp))
        // The confirm button clears the flag before calling `onCancelIssue`, so the dialog closes
        // even if the call triggers recomposition.
        if (confirmCancel) {
            AlertDialog(
                onDismissRequest = { confirmCancel = false },
                confirmButton = {
                    TextButton(onClick = {
                        confirmCancel = false
                        onCancelIssue()
                    }) {
                        Text("Да, отменить")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { confirmCancel = false }) {
                        Text("Не отменять")
                    }
                },
                title = { Text("Отменить выпуск подписи?") },
                text = { Text("Заявка будет закрыта. Подать её можно будет заново.") },
            )
        }
    }
}

/** Мелкое пояснение под кнопками. */
@Composable
private fun Podpis(text: String) {
    // Muted small caption used under the error screen buttons.
    Text(
        text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Экран выпуска сертификата: при ошибке — [ErrorContent], иначе ход выпуска по шагам
 * с телом активного шага [ActiveStepBody].
 */
@Suppress("LongParameterList","LongMethod", "CyclomaticComplexMethod")
@Composable
fun UkepIssueScreen(
    state: UkepIssueUiState,
    onBack: () -> Unit,
    onCancelIssue: () -> Unit,
    onResetBinding: () -> Unit,
    onCaBookingClick: (String) -> Unit,
    onRetry: () -> Unit,
    onContinue: () -> Unit,
    onNewCode: () -> Unit,
    onFix: () -> Unit,
    onCallSupport: (String) -> Unit,
    onSign: (SignTarget) -> Unit,
    onScan: () -> Unit,
    onGallery: () -> Unit,
    onSaveStatement: (ByteArray) -> Unit,
    onOpenPdf: (ByteArray, String) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        ScreenTopBar("Выпуск сертификата", onBack = onBack)
        // Copied into a local value so the null check smart-casts it for `ErrorContent`.
        val error = state.error
        if (error != null) {
            ErrorContent(
                message = error,
                rejectedFields = state.rejectedFields,
                deystvie = state.deystvie,
                onRetry = onRetry,
                onContinue = onContinue,
                onNewCode = onNewCode,
                onFix = onFix,
                onCancelIssue = onCancelIssue,
                onResetBinding = onResetBinding,
                onCallSupport = onCallSupport,
                otmenaIdet = state.otmenaIdet,
            )
        } else {
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                Spacer(Modifier.height(8.dp))
                // The heading switches on `done`; the rest of the timeline layout stays the same.
                val s = if (state.done) "Сертификат выпущен" else "Выпускаем сертификат"
                Text(s, style = MaterialTheme.typography.headlineSmall)
                Text(
                    "Это может занять несколько минут — не закрывайте экран",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(16.dp))
                state.caBooking?.let { booking ->
                    CaBookingBanner(booking) { onCaBookingClick(booking.officeId) }
                    Spacer(Modifier.height(16.dp))
                }
                // Every step receives the same `ActiveStepBody` lambda; only the done, active and
                // last flags differ per index.
                state.steps.forEachIndexed { index, shag ->
                    TimelineStep(
                        shag,
                        index < state.currentStepIndex,
                        index == state.currentStepIndex,
                        index == state.steps.lastIndex,
                    ) {
                        ActiveStepBody(state, onSign, onScan, onGallery, onSaveStatement, onOpenPdf)
                    }
                }
                Spacer(Modifier.height(24.dp))
                state.applicationId?.let {
                    Text(
                        "Заявка $it",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Действие человека для экрана ошибки: рекомендация [deystvie], если она есть; иначе
 * сброс привязки, если текст похож на старую привязку, либо исправление анкеты, если
 * есть отклонённые поля.
 */
fun deystvieDlyaEkrana(
    deystvie: DeystvieCheloveka?,
    message: String,
    rejectedFields: List<String>,
): DeystvieCheloveka? =
    when {
        // The explicit recommendation always wins. Example: with no recommendation, a message that
        // matches the old-binding check and `rejectedFields` = ["inn"], the result is
        // `SBROS_PRIVYAZKI`, because the message is checked before the fields.
        deystvie != null -> deystvie
        pokhozheNaStaruyuPrivyazku(message) -> DeystvieCheloveka.SBROS_PRIVYAZKI
        rejectedFields.isNotEmpty() -> DeystvieCheloveka.ISPRAVIT_ANKETU
        else -> null
    }

/** Названия отклонённых полей анкеты через запятую; неизвестные поля пропускаются. */
fun rejectedFieldNames(fields: List<String>): String {
    // Example: ["inn", "fio", "inn", "x"] gives "ИНН, ФИО". Unknown names are dropped, and
    // `distinct` removes the repeated one while keeping first-seen order.
    val names = fields.mapNotNull { field ->
        when (field) {
            "fio" -> "ФИО"
            "inn" -> "ИНН"
            "snils" -> "СНИЛС"
            "passport" -> "серию и номер паспорта"
            else -> null
        }
    }.distinct().joinToString(", ")
    // An empty list, or one with only unknown names, falls back to a generic "form data" phrase.
    return if (names.isBlank()) "данные анкеты" else names
}

/** Заголовок экрана ошибки по выбранному действию. */
fun zagolovokOshibki(
    chto: DeystvieCheloveka?,
    rejectedFields: List<String>,
): String =
    when (chto) {
        DeystvieCheloveka.SBROS_PRIVYAZKI -> "Нужно сбросить привязку"
        // The title depends on the fields. An empty list, possible when the action came as an
        // explicit recommendation, gives "Нужно поправить анкету"; otherwise the title says the
        // checks rejected the application.
        DeystvieCheloveka.ISPRAVIT_ANKETU ->
            if (rejectedFields.isEmpty()) "Нужно поправить анкету" else "Заявка отклонена проверками"
        DeystvieCheloveka.OBNOVIT_QR -> "Нужен новый код"
        DeystvieCheloveka.PRODOLZHIT -> "Выпуск прервался"
        DeystvieCheloveka.PODDERZHKA -> "Нужна помощь удостоверяющего центра"
        // Shown when no action could be resolved.
        null -> "Не удалось выпустить сертификат"
    }
