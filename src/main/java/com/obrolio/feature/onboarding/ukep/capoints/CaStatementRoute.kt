/*
 * Renders the application-statement step of signature issuance. Each recomposition picks one of
 * the four panels below from the stage in the view model's UI state. While submitting it shows a
 * spinner with an optional sub-status. On error it shows a message with a retry that calls the
 * model's retry. It can also show a payment prompt that hands control to onPayment, or the ready
 * view. The ready view combines the applicant fields read directly from model.application with the
 * statement file taken from the UI state. The private composables further down are stateless
 * layout pieces that only receive text and callbacks from the route.
 */
package com.obrolio.feature.onboarding.ukep.capoints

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obrolio.core.designsystem.component.KeyValueRow
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green600
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import com.obrolio.feature.onboarding.component.ScreenTopBar
import com.obrolio.feature.onboarding.ukep.common.rememberPdfActions

/** Экран «Заявление». */
@Composable
fun CaStatementRoute(
    onBack: () -> Unit,
    onSelectOffice: () -> Unit,
    onPayment: () -> Unit = {},
    model: CaStatementViewModel = hiltViewModel(),
) {
    // Collected as Compose state, so every new state the model emits recomposes this screen and
    // re-evaluates the stage switch.
    val uiState by model.uiState.collectAsState()
    // Remembered across recompositions and used only by the button that opens the statement file.
    val actions = rememberPdfActions()
    // Read straight from the model rather than from uiState. It may be null, which the card below
    // handles with a hint instead of the applicant rows.
    val application = model.application

    Column(Modifier.fillMaxSize()) {
        ScreenTopBar("Заявление на выпуск", onBack = onBack)

        // The when has no else branch, so only these four stages draw anything below the top bar.
        // The top bar and its back action stay visible in every stage.
        when (uiState.stage) {
            CaStatementStage.Submitting ->
                LoadingBlock(uiState.subStatus)

            // uiState.error may be null, and ErrorBlock then shows its generic fallback text.
            CaStatementStage.Error ->
                ErrorBlock(uiState.error, onRetry = model::retry)

            // The only place onPayment is wired in this screen.
            CaStatementStage.PaymentRequired ->
                PaymentRequiredBlock(onPayment)

            // Splits into a weighted scrolling area and a fixed bottom panel. The office button
            // therefore stays on screen however long the card grows, because the weight(1f) column
            // takes exactly the height left after the panel is measured.
            CaStatementStage.Ready ->
                Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
                    // Прокручиваемое содержимое занимает всё место над нижней панелью
                    Column(
                        Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp),
                    ) {
                        Spacer(Modifier.height(8.dp))
                        ReadyBanner()
                        Spacer(Modifier.height(16.dp))

                        // The card holding the applicant's data. Its icon and title row is shown
                        // even when no application exists.
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .background(White, RoundedCornerShape(14.dp))
                                .border(1.dp, Slate200, RoundedCornerShape(14.dp))
                                .padding(16.dp),
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(
                                    imageVector = Icons.Outlined.Description,
                                    contentDescription = null,
                                    tint = Violet600,
                                    modifier = Modifier.size(20.dp),
                                )
                                Spacer(Modifier.size(8.dp))
                                Text(
                                    "Заявление на выпуск подписи",
                                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                                    color = Slate900,
                                )
                            }
                            Spacer(Modifier.height(8.dp))

                            // A null application means the questionnaire data is missing, so only
                            // the hint text is shown and no data rows.
                            if (application == null) {
                                Text(
                                    "Заявление не сформировано. Вернитесь и заполните анкету.",
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = Slate500,
                                )
                            } else {
                                // Blank parts are dropped before joining so that no double spaces
                                // appear. For example, surname "A", name "B" and a blank
                                // patronymic give "A B".
                                val name = listOf(
                                    application.surname,
                                    application.name,
                                    application.patronymic,
                                ).filter { it.isNotBlank() }.joinToString(" ")

                                // The applicant row is always shown. If all three name parts are
                                // blank, the joined string is empty and a dash is displayed
                                // instead.
                                KeyValueRow("Заявитель", name.ifBlank { "—" })
                                // Optional rows such as SNILS, INN and phone appear only when
                                // their value is not blank.
                                if (application.snils.isNotBlank()) KeyValueRow("СНИЛС", application.snils)
                                if (application.innfl.isNotBlank()) KeyValueRow("ИНН", application.innfl)
                                // The passport row appears if either part is filled. trim removes
                                // the separating space when one part is blank, so a seria of
                                // "1234" with an empty number shows "1234" rather than "1234 ".
                                if (application.passportSeria.isNotBlank() || application.passportNumber.isNotBlank()) {
                                    KeyValueRow(
                                        "Паспорт",
                                        "${application.passportSeria} ${application.passportNumber}".trim(),
                                    )
                                }
                                if (application.phone.isNotBlank()) KeyValueRow("Телефон", application.phone)
                            }
                        }

                        Spacer(Modifier.height(12.dp))
                        // The view-and-print button exists only while the state holds a statement
                        // file; otherwise the card is followed directly by the hint block. The
                        // file name is built from statementExt when the button is clicked, so an
                        // extension of "pdf" gives "Заявление.pdf".
                        uiState.statementPdf?.let { pdf ->
                            SecondaryButton(
                                "Посмотреть и распечатать заявление",
                                onClick = {
                                    actions.open(
                                        pdf,
                                        "Заявление.${uiState.statementExt}",
                                    )
                                },
                            )
                        }
                        Spacer(Modifier.height(20.dp))
                        StepsHint()
                        Spacer(Modifier.height(24.dp))
                    }

                    // Нижняя панель с кнопкой выбора офиса
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(White)
                            .padding(
                                start = 16.dp,
                                top = 12.dp,
                                end = 16.dp,
                                bottom = 20.dp,
                            ),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // A 1 dp line that separates the bottom panel from the scrolling content
                        // above it.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(Slate200),
                        )
                        Spacer(Modifier.height(4.dp))
                        // The only forward action in the ready stage. Payment is not offered here.
                        PrimaryButton("Выбрать офис", onClick = onSelectOffice)
                    }
                }
        }
    }
}

@Composable
private fun ErrorBlock(message: String?, onRetry: () -> Unit) {
    // Fills the remaining height and centres its content both ways, so the message sits in the
    // middle of the area under the top bar.
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = Icons.Outlined.ErrorOutline,
            contentDescription = null,
            tint = Red600,
            modifier = Modifier.size(48.dp),
        )
        Spacer(Modifier.height(16.dp))
        // A null message falls back to a generic text, so the block never shows an empty message.
        Text(
            message ?: "Что-то пошло не так.",
            style = MaterialTheme.typography.bodyLarge,
            color = Slate900,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        // Retry is the only action here; leaving the screen goes through the top bar's back
        // button.
        PrimaryButton("Повторить", onClick = onRetry)
    }
}

@Composable
private fun LoadingBlock(subStatus: String?) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = Violet600)
        Spacer(Modifier.height(20.dp))
        // While submission runs, the model's current sub-status is shown. A null value falls back
        // to the default "creating the request" text.
        Text(
            subStatus ?: "Создаём заявку…",
            style = MaterialTheme.typography.bodyLarge,
            color = Slate700,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun PaymentRequiredBlock(onPayment: () -> Unit) {
    // Unlike the error and loading blocks, this one is top-aligned with a fixed 60 dp gap instead
    // of being centred vertically.
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(60.dp))
        Text(
            "Выпуск подписи платный",
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            color = Slate900,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            "Оплата один раз — за один выпущенный ключ. " +
                "Если удостоверяющий центр откажет, оплата не сгорает.",
            style = MaterialTheme.typography.bodyMedium,
            color = Slate500,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(18.dp))
        // Delegates to onPayment, which defaults to an empty lambda in the route. The button
        // therefore does nothing unless the caller supplies a handler.
        PrimaryButton("К оплате", onClick = onPayment)
    }
}

@Composable
private fun ReadyBanner() {
    Row(
        Modifier
            .fillMaxWidth()
            .background(Green100, RoundedCornerShape(14.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 28 dp green circle with an 18 dp white check icon centred inside it.
        Box(
            Modifier
                .size(28.dp)
                .background(Green600, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Outlined.CheckCircle,
                contentDescription = null,
                tint = White,
                modifier = Modifier.size(18.dp),
            )
        }
        Text(
            "Заявление готово",
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            color = Green700,
        )
    }
}

@Composable
private fun StepsHint() {
    // A static list of the three steps that follow once the statement is ready. The gaps between
    // lines come from spacedBy rather than from spacers.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Violet50, RoundedCornerShape(14.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            "Что дальше",
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            color = Slate900,
        )
        // Each step is one StepLine, so adding or reordering steps only means editing these calls.
        StepLine("Распечатайте заявление или сохраните на телефон.")
        StepLine(
            "Выберите офис и придите туда с паспортом и СНИЛС — там подпишете заявление.",
        )
        StepLine(
            "Сотрудник покажет QR-код — отсканируйте его, чтобы получить подпись на телефон.",
        )
    }
}

@Composable
private fun StepLine(text: String) {
    Row {
        // A small violet dot drawn as the bullet in front of each step's text.
        Box(
            Modifier
                .size(6.dp)
                .padding(top = 7.dp)
                .background(Violet600, CircleShape),
        )
        Spacer(Modifier.size(10.dp))
        Text(text, style = MaterialTheme.typography.bodyMedium, color = Slate700)
    }
}
