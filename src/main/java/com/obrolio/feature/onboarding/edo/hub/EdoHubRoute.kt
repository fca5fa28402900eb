/*
 * Renders the operator hub from EdoHubViewModel's state and sends each user choice back to the
 * view model. Dialogs appear whenever their state field is set, above a scrolling column of
 * header, hero or section header, presence line, banner and operator cards. One-shot signals
 * (message, konturAuth, openUrl) are handled in LaunchedEffect blocks that act and then call the
 * matching consume method, so they don't repeat. Each card takes its badge, body and actions from
 * EdoHubPravila, and a tapped action reaches viewModel.onDver with its row through OperatorRow.
 */
package com.obrolio.feature.onboarding.edo.hub

import android.content.Intent
import android.net.Uri
import android.widget.Toast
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obrolio.core.data.edo.operatorDisplayName
import com.obrolio.core.designsystem.component.AppTextField
import com.obrolio.core.designsystem.component.InfoBanner
import com.obrolio.core.designsystem.component.InfoBannerTone
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.component.SelectionCard
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Blue50
import com.obrolio.core.designsystem.theme.Blue700
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import com.obrolio.feature.onboarding.component.GeroyPalitra
import com.obrolio.feature.onboarding.component.GradientHero
import com.obrolio.feature.onboarding.component.OnboardingProgressHeader
import com.obrolio.feature.onboarding.component.ScreenSectionHeader
import com.obrolio.feature.onboarding.component.ScreenTopBar
import unnamed.Action
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.AnnotatedString

@Composable
private fun titleContent(){ Text("Логин") }

@Composable
private fun labelContent(){ Text("Пароль") }

/**
 * Serves as the title of NeproverenDialog.
 */
@Composable
private fun errorContent(){ Text("Не удалось проверить ваш ЭДО") }

/** Пояснение к отключению оператора. */
@Composable
private fun noticeContent(){
    // Forms the body of OtklyuchenieDialog in two paragraphs: first what happens to new documents,
    // then a smaller muted note on what is kept and that the saved login is removed.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            "Новые накладные через этого оператора приходить перестанут — контрагентам, которые отправляют через него, документы будет не доставить.",
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            "Уже полученные документы останутся. Ящик у оператора не удаляется — подключиться обратно можно в любой момент, но сохранённый вход организации мы удалим: понадобится войти заново.",
            color = Slate500,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun tokenLabelContent(){ Text("ПИН токена") }

@Composable
private fun emptyContent(){}

@Composable
private fun hintContent(){ Text("Выберите действующий сертификат") }

/**
 * Shows one SelectionCard per variant, in list order. The confirmButton slot is empty, so picking
 * a card is the only way to choose, and Отмена or outside dismissal both go to onDismiss.
 */
@Composable
private fun CertChoiceDialog(
    list: List<SertifikatVariant>,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextLinkButton("Отмена", onClick = onDismiss)
        },
        title = { Text("Выберите сертификат") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                    "На токене несколько подходящих подписей — какой подключаться?",
                    color = Slate500,
                    style = MaterialTheme.typography.bodySmall,
                )
                for (variant in list) {
                    // The ИНН part is dropped when inn is blank. A variant with inn "123" reads
                    // "ИНН 123 · до " plus validUntil, and one with a blank inn reads just "до "
                    // plus validUntil.
                    val subtitle = buildString {
                        if (variant.inn.isNotBlank()) append("ИНН ").append(variant.inn).append(" · ")
                        append("до ").append(variant.validUntil)
                    }
                    SelectionCard(
                        title = variant.owner,
                        icon = Icons.Filled.VerifiedUser,
                        subtitle = subtitle,
                        onClick = { onSelect(variant.containerId) },
                    )
                }
            }
        },
    )
}

/**
 * The pin is held with remember, not rememberSaveable. It starts empty each time the dialog enters
 * composition and is lost on activity recreation.
 */
@Composable
private fun CertLoginPinDialog(
    enabled: Boolean,
    error: String?,
    onSubmit: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    var pin by remember { mutableStateOf("") }
    // Here enabled receives the caller's busy flag. While it is true, the confirm label reads
    // Вхожу… and taps do nothing. A blank pin is ignored as well, so onSubmit only receives a
    // non-blank pin while not busy.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextLinkButton(
                if (enabled) "Вхожу…" else "Войти",
                onClick = { if (pin.isNotBlank() && !enabled) onSubmit(pin) },
            )
        },
        dismissButton = {
            TextLinkButton("Отмена", onClick = onDismiss)
        },
        title = { Text("Войдите в СБИС") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    "СБИС прислал зашифрованный ответ. Развернуть его может только ваш ключ — введите ПИН токена.",
                    style = MaterialTheme.typography.bodyMedium,
                )
                AppTextField(
                    value = pin, onValueChange = { pin = it.take(32) },
                    label = "ПИН",
                )
                // A non-null error from the caller appears in red under the field. The dialog
                // never clears it itself; it stays until the caller passes null.
                if (error != null) Text(error, color = Red600, style = MaterialTheme.typography.bodySmall)
                Text(
                    "Не знаете ПИН? Если его не меняли, у Рутокена заводской: 12345678. Не подбирайте наугад — после нескольких ошибок токен заблокируется.",
                    color = Slate500,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
    )
}

/**
 * Drives state.emailPromptFor. As in the PIN dialog, enabled carries a loading flag, and the
 * address goes to onSubmit exactly as typed, untrimmed.
 */
@Composable
private fun ConnectEmailDialog(
    title: String,
    label: String,
    enabled: Boolean,
    prefill: String,
    hint: String,
    onSubmit: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Held with remember, so a freshly shown dialog starts with an empty field until the prefill
    // effect below fills it.
    var email by remember { mutableStateOf("") }
    // Keyed on prefill, so the effect reruns only when the suggested address changes, and
    // emailFieldValue keeps anything already typed. With email "" and prefill "p" the field
    // becomes "p"; with email "x" it stays "x".
    LaunchedEffect(prefill) { email = emailFieldValue(email, prefill) }
    // Submission is blocked while the loading flag passed as enabled is true. Nothing here checks
    // the address format or emptiness before onSubmit.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextLinkButton("Отправить заявку", onClick = { if (!enabled) onSubmit(email) })
        },
        dismissButton = {
            TextLinkButton("Отмена", onClick = onDismiss)
        },
        title = { Text("Подключить $title") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // This field has no length cap, unlike the 120-character cap in
                // ConnectEmailContent.
                AppTextField(value = email, onValueChange = { email = it }, label = label)
                // With an empty hint no text is composed at all. The caller passes emailError
                // first and the requisites text otherwise.
                if (hint.isNotEmpty()) {
                    Text(hint, color = Slate500, style = MaterialTheme.typography.bodySmall)
                }
            }
        },
    )
}

/**
 * Content of the connect-email dialog: explains the request, shows the
 * organisation details, and hosts the email field.
 */
@Composable
private fun ConnectEmailContent(
    orgName: String,
    operatorName: String,
    emailSearching: Boolean,
    emailFoundText: String?,
    emailState: MutableState<String>,
) {
    // Delegating to the caller's MutableState makes every edit visible to whoever owns emailState;
    // this composable keeps no copy of its own.
    var email by emailState
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = "Заявка уйдёт оператору. Если ящик уже есть — просто привяжем его.",
            style = MaterialTheme.typography.bodyMedium,
        )
        // Requisites of the request, taken from the organisation card.
        if (orgName.isNotBlank()) {
            // The requisites block is composed only when orgName has non-whitespace text;
            // otherwise the intro text goes straight to the operator sentence.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(Slate100.copy(alpha = 0.6f))
                    .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = "Реквизиты заявки",
                    style = MaterialTheme.typography.bodySmall,
                    color = Slate500,
                )
                Text(
                    text = orgName,
                    style = MaterialTheme.typography.bodyMedium,
                    color = Slate900,
                )
                Text(
                    text = "Из карточки организации; КПП оператор добирает из ЕГРЮЛ",
                    style = MaterialTheme.typography.bodySmall,
                    color = Slate500,
                )
            }
        }
        Text(
            text = "$operatorName ответит по заявке письмом — иногда с логином " +
                "и паролем для входа. Укажите почту, которую читаете.",
            style = MaterialTheme.typography.bodySmall,
            color = Slate500,
        )
        // Editable address, capped at 120 characters.
        AppTextField(
            value = email,
            onValueChange = { email = it.take(120) },
            placeholder = if (emailSearching) "Ищем вашу почту…" else "name@company.ru",
        )
        // A non-null emailFoundText is shown in red below the field; null shows nothing.
        emailFoundText?.let {
            Text(it, style = MaterialTheme.typography.bodySmall, color = Red600)
        }
    }
}

/**
 * Takes title, checking state and error from the caller. The login and password are kept here and
 * leave only through onSubmit.
 */
@Composable
private fun CredentialsDialog(
    operatorName: String,
    fromEmail: Boolean,
    allowRequestGrant: Boolean,
    busy: Boolean,
    error: String?,
    onSubmit: (String, String) -> Unit,
    onRequestGrant: () -> Unit,
    onDismiss: () -> Unit,
) {
    // rememberSaveable keeps the typed login and password across activity recreation, unlike the
    // PIN dialog's remember.
    var username by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    // Outside or back dismissal is ignored while busy, but the Отмена button calls onDismiss
    // regardless. The title prefix depends on fromEmail: for operator "X" it reads "Пришло письмо
    // — войти в X" when true and "Вход в X" otherwise.
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        confirmButton = {
            CredentialsSubmitButton(
                busy = busy,
                onSubmit = onSubmit,
                username = username,
                password = password,
            )
        },
        dismissButton = {
            TextLinkButton(
                text = "Отмена",
                onClick = onDismiss,
            )
        },
        title = {
            Text((if (fromEmail) "Пришло письмо — войти в " else "Вход в ") + operatorName)
        },
        text = {
            CredentialsDialogBody(
                busy = busy,
                error = error,
                username = username,
                onUsernameChange = { username = it },
                password = password,
                onPasswordChange = { password = it },
                allowRequestGrant = allowRequestGrant,
                onRequestGrant = onRequestGrant,
            )
        },
    )
}

/**
 * Submits the login trimmed but the password exactly as typed. A login of " user " goes out as
 * "user", while spaces in the password are kept.
 */
@Composable
private fun CredentialsSubmitButton(
    busy: Boolean,
    onSubmit: (String, String) -> Unit,
    username: String,
    password: String,
) {
    // Enabled only when not busy and when both fields contain non-whitespace text, so a login of
    // only spaces keeps it disabled. While busy it reads Проверяем… and shows loading.
    PrimaryButton(
        text = if (busy) "Проверяем…" else "Войти",
        onClick = { onSubmit(username.trim(), password) },
        enabled = !busy && username.isNotBlank() && password.isNotBlank(),
        loading = busy,
    )
}

/**
 * Holds no state. Values arrive from CredentialsDialog, and edits go back through the two change
 * callbacks.
 */
@Composable
private fun CredentialsDialogBody(
    busy: Boolean,
    error: String?,
    username: String,
    onUsernameChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    allowRequestGrant: Boolean,
    onRequestGrant: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            text = "Нужна учётная запись ТрЭДО «Сфера Перевозки» — та, что пришла письмом СберКоруса " +
                "при подключении к перевозкам. Логин от других продуктов Коруса сюда не подойдёт. " +
                "Проверим пару у оператора и подключим накладные сразу.",
            style = MaterialTheme.typography.bodySmall,
            color = Slate500,
        )
        // Both fields are disabled while busy, so the pair being checked cannot be edited until
        // the check ends.
        OutlinedTextField(
            value = username,
            onValueChange = onUsernameChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            label = { Text("Логин") },
            singleLine = true,
        )
        // PasswordVisualTransformation only masks what is drawn; the value handed to
        // onPasswordChange and onSubmit is the plain text.
        OutlinedTextField(
            value = password,
            onValueChange = onPasswordChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            label = { Text("Пароль") },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
        )
        // Errors here are shown in amber, whereas the PIN dialog and ConnectEmailContent show
        // theirs in red.
        error?.let {
            Text(it, style = MaterialTheme.typography.bodySmall, color = Amber700)
        }
        Text(
            text = "Не пускает с верным паролем? У учётной записи должен быть открыт доступ к API " +
                "«Сферы Перевозки» — его включает СберКорус по заявке.",
            style = MaterialTheme.typography.bodySmall,
            color = Slate500,
        )
        // The request link appears only when the caller allows it. EdoHubRoute allows it for rows
        // whose status is None or Error.
        if (allowRequestGrant) {
            TextLinkButton(
                text = "Учётки нет — отправить заявку",
                onClick = onRequestGrant,
            )
        }
    }
}

/**
 * Entry composable of the hub. progressSteps and onTopBarBack choose the header, while
 * onKonturAuthClick and onPodpisClick hand navigation out to the caller.
 */
@Composable
fun EdoHubRoute(
    onSkip: () -> Unit,
    onKonturAuthClick: () -> Unit = {},
    progressSteps: List<String>? = null,
    onTopBarBack: (() -> Unit)? = null,
    onPodpisClick: (() -> Unit)? = null,
    viewModel: EdoHubViewModel = hiltViewModel()
) {
    // collectAsState recomposes the whole screen each time the view model emits a new state.
    val state by viewModel.state.collectAsState()
    // The context is used both for toasts and for starting the browser activity.
    val context = LocalContext.current

    // Обновляем данные подписи при входе на хаб.
    LaunchedEffect(Unit) { viewModel.obnovitPodpis() }

    // Toast-сообщения
    LaunchedEffect(state.message) {
        // Keyed on message, so each new non-null message is toasted once and then cleared through
        // consumeMessage. Without the consume call, a lingering message would be toasted again
        // whenever the screen re-enters composition.
        state.message?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            viewModel.consumeMessage()
        }
    }

    // Both the button and outside dismissal clear this dialog through onCloseError.
    if (state.needCertificate) {
        AlertDialog(
            onDismissRequest = { viewModel.onCloseError() },
            confirmButton = {
                TextButton(onClick = { viewModel.onCloseError() }) { Text("Понятно") }
            },
            title = { Text("Нужен сертификат") },
            text = { Text("Для подключения оператора нужна электронная подпись.") }
        )
    }

    // Запрос логин+пароль кабинета
    state.credentialsFor?.let { code ->
        val row = state.operators.firstOrNull { it.code == code }
        // Arguments are positional: the operator name, then fromEmail when the row is Pending,
        // then allowRequestGrant when it is None or Error, then busy and error. A code missing
        // from operators gives a blank name and both flags false. The request link calls
        // onAutoConnect for the same code.
        CredentialsDialog(
            row?.name ?: "",
            row?.status == EdoConnStatus.Pending,
            row?.status == EdoConnStatus.None || row?.status == EdoConnStatus.Error,
            state.credentialsChecking,
            state.credentialsError,
            viewModel::submitCredentials,
            { viewModel.onAutoConnect(code) },
            viewModel::onCloseError
        )
    }

    // Запрос e-mail для подключения оператора.
    state.emailPromptFor?.let { code ->
        ConnectEmailDialog(
            title = operatorDisplayName(code),
            label = "E-mail",
            enabled = state.emailLoading,
            prefill = state.emailPrefill,
            hint = state.emailError ?: state.zayavkaRekvizity,
            onSubmit = viewModel::submitConnectEmailFrom,
            onDismiss = viewModel::onCloseError
        )
    }

    // Выбор варианта сертификата.
    state.certChoice?.let { choice ->
        CertChoiceDialog(
            list = choice.varianty,
            onSelect = viewModel::onCertVariantSelected,
            onDismiss = viewModel::onCloseError
        )
    }
    // Both dismissal paths use onDismissProblem rather than onCloseError, unlike the neighbouring
    // dialogs.
    state.certProblem?.let { problem ->
        AlertDialog(
            onDismissRequest = viewModel::onDismissProblem,
            confirmButton = {
                TextButton(onClick = { viewModel.onDismissProblem() }) { Text("Понятно") }
            },
            title = { Text(problem.zagolovok) },
            text = { Text(problem.tekst) }
        )
    }

    // Ввод PIN для входа по сертификату.
    if (state.certLoginPin) {
        // certLoginBusy is passed as enabled, which in this dialog means a login is already in
        // progress.
        CertLoginPinDialog(
            enabled = state.certLoginBusy,
            error = state.certLoginError,
            onSubmit = viewModel::onCertLoginPin,
            onDismiss = viewModel::onCloseError
        )
    }

    // Gets the presence reason only when presence is loaded. Its Понятно button calls
    // onDismissProblem, outside dismissal calls onCloseError, and the recheck button calls
    // refreshHub.
    state.neproverenFor?.let { code ->
        NeproverenDialog(
            operatorCode = code,
            reason = state.presence?.reason,
            onOpenCabinet = { viewModel.onDismissProblem() },
            onDismiss = viewModel::onCloseError,
            onRecheck = { viewModel.refreshHub() }
        )
    }
    // Prefers the listed operator's name and falls back to operatorDisplayName when the code isn't
    // among state.operators.
    state.otklyuchitFor?.let { code ->
        val name = state.operators.firstOrNull { it.code == code }?.name
            ?: operatorDisplayName(code)
        // state.otklyuchenie is passed as pochemu, which locks the dialog while the disconnect
        // runs. The confirm button calls onOpenSettings.
        OtklyuchenieDialog(
            operatorName = name,
            pochemu = state.otklyuchenie,
            onOpenSettings = viewModel::onOpenSettings,
            onDismiss = viewModel::onCloseError
        )
    }

    // Запрос входа в Контур передаём наружу.
    LaunchedEffect(state.konturAuth) {
        // The flag is consumed before onKonturAuthClick runs. When konturAuth then turns false,
        // the effect relaunches and does nothing, so one request leads to one callback.
        if (state.konturAuth) {
            viewModel.consumeKonturAuth()
            onKonturAuthClick()
        }
    }
    // Открываем ссылку кабинета в браузере.
    LaunchedEffect(state.openUrl) {
        state.openUrl?.let { url ->
            try {
                // Any Throwable from building the intent or starting the activity, for example
                // when no app can open the link, becomes a short toast instead of a crash.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (_: Throwable) {
                Toast.makeText(context, "Не удалось открыть кабинет", Toast.LENGTH_SHORT).show()
            }
            // Called after success and failure alike, so a link that failed to open is not tried
            // again when the effect relaunches.
            viewModel.consumeOpenUrl()
        }
    }

    // The whole screen scrolls as a single Column, so every operator card is composed even when it
    // is off screen.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
    ) {
        // progressSteps wins over onTopBarBack: with both set, only the onboarding header shows,
        // fixed at step 3. With neither set, a 24dp spacer takes the header's place.
        when {
            progressSteps != null -> OnboardingProgressHeader(
                currentStep = 3, steps = progressSteps
            )
            onTopBarBack != null -> ScreenTopBar(
                title = "Операторы ЭДО",
                onBack = onTopBarBack
            )
            else -> Spacer(Modifier.height(24.dp))
        }
        // The 24dp side padding and 14dp spacing apply to every element below the header.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // Organization mode shows the hero, plus the signature card when the user can manage.
            // Otherwise a plain section header is shown.
            if (state.organizatsiya) {
                GradientHero(
                    Icons.Filled.Business,
                    title = "ЭДО организации",
                    subtitle = "Оператор доставляет накладные организации и принимает их подписанными.",
                    badge = "Подпись руководителя и оператор",
                    palette = GeroyPalitra.Sinyaya
                )
                if (state.canManage) {
                    // onPodpisClick may be null and is passed through unchanged.
                    PodpisOrganizatsiiKartochka(state.podpis, onPodklyuchit = onPodpisClick)
                }
            } else {
                ScreenSectionHeader(
                    Icons.Outlined.Info,
                    title = "Операторы ЭДО",
                    subtitle = "Через них накладные приходят вашей организации"
                )
            }
            // Renders nothing in several presence states; PrisutstvieStroka decides.
            PrisutstvieStroka(state)

            // The first matching branch wins. A user who can't manage sees the info banner even
            // when all operators are connected. The all-connected banner needs a non-empty list.
            // The neutral tip shows only outside organization mode, so a manager in organization
            // mode with an unconnected operator sees no banner.
            if (!state.canManage) {
                InfoBanner(
                    AnnotatedString("Операторов подключает ваша организация в веб-кабинете. Накладные придут в приложение автоматически."),
                    Icons.Outlined.Info,
                    tone = InfoBannerTone.Info
                )
            } else if (state.allConnected && state.operators.isNotEmpty()) {
                InfoBanner(
                    AnnotatedString("Все операторы подключены — накладные придут сюда сами."),
                    Icons.Filled.CheckCircle,
                    tone = InfoBannerTone.Success
                )
            } else if (state.canManage && !state.organizatsiya) {
                InfoBanner(
                    AnnotatedString("Достаточно одного оператора — но если ваши контрагенты работают у разных, подключите несколько. Роуминг настроится автоматически."),
                    Icons.Outlined.Info,
                    tone = InfoBannerTone.Neutral
                )
            }

            // Карточка одного оператора в списке.
            val connectedBlock: @Composable (EdoOperatorRow) -> Unit = { row ->
                OperatorRow(row, state, viewModel)
            }
            // Copied into a local val so the null check and the use below read one and the same
            // value.
            val glavnyy = state.glavnyy
            // With a main operator, only its card is always shown, and the rest sit behind a
            // toggle whose label counts them: three others read "Другие операторы (3)".
            if (state.organizatsiya && glavnyy != null) {
                // Главный оператор — отдельной карточкой, остальные свёрнуты в «другие операторы».
                com.obrolio.feature.onboarding.edo.hub.RazdelZagolovok("Ваш оператор")
                // The main card goes through the same OperatorRow path as the others, so its
                // actions, loading and badge follow the same rules.
                connectedBlock(glavnyy)
                val ostalnye = state.ostalnye
                if (ostalnye.isNotEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        TextLinkButton(
                            text = if (state.ostalnyeRaskryty) "Скрыть других операторов"
                                else "Другие операторы (${ostalnye.size})",
                            onClick = viewModel::toggleOstalnye)
                    }
                    // Collapsed operators are not composed at all, rather than hidden.
                    if (state.ostalnyeRaskryty) {
                        ostalnye.forEach { connectedBlock(it) }
                    }
                }
            } else {
                // Заголовок выбора — только в режиме организации при canManage.
                if (state.organizatsiya && state.canManage) {
                    com.obrolio.feature.onboarding.edo.hub.RazdelZagolovok("Выберите оператора")
                }
                // Operators render in list order. An empty list shows no cards and no placeholder
                // text.
                for (op in state.operators) {
                    connectedBlock(op)
                }
            }

            // Shown only to managers in organization mode; the tap goes to
            // viewModel.onRefreshCerts.
            if (state.organizatsiya && state.canManage) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextLinkButton(
                        text = "Поручить бухгалтеру — операторы в веб-кабинете",
                        onClick = { viewModel.onRefreshCerts() })
                }
            }

            // Ссылка «Пропустить» — только в онбординге.
            if (progressSteps != null) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Skipping calls only the caller's onSkip; the view model is not told.
                    TextLinkButton(
                        text = "Пропустить (подключу позже)",
                        onClick = onSkip)
                }
            }

            // Leaves 16dp of bottom space after the last element.
            Spacer(Modifier.height(16.dp))
        }
    }
}

// Круглая плашка в цвете оператора с буквой-инициалом.
@Composable
private fun OperatorAvatar(code: String) {
  // Unknown codes fall back to a grey circle with "?". Two known codes share the same letter and
  // differ only by background color.
  val (bg, letter) = when (code) {
    "sbis" -> Color(0xFFE0483D) to "С"
    "kontur" -> Color(0xFF262626) to "К"
    "sberkorus" -> Color(0xFF17A03A) to "К"
    "astral" -> Color(0xFF2D7FF9) to "А"
    else -> Slate500 to "?"
  }
  // A fixed 44dp circle, with the letter centered inside it.
  Box(
    Modifier.size(44.dp).background(bg, CircleShape),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      letter,
      color = White,
      style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
    )
  }
}

// Карточка оператора: шапка (аватар, имя, пилюля статуса), тело и кнопки действий.
@Composable
private fun OperatorCard(
  row: EdoOperatorRow,
  canManage: Boolean,
  connecting: Boolean,
  awaiting: Boolean,
  certLoginBusy: Boolean,
  onDver: Action,
) {
  // All three are computed from the row on every recomposition. awaiting changes the badge and the
  // actions, but the body text is overridden separately below.
  val beydzh = EdoHubPravila.beydzh(row, awaiting)
  val telo = EdoHubPravila.telo(row)
  val dveri = EdoHubPravila.dveri(row, canManage, awaiting)
  Column(
    Modifier
      .fillMaxWidth()
      .border(1.dp, Slate100, RoundedCornerShape(18.dp))
      .background(White, RoundedCornerShape(18.dp))
      .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(14.dp),
  ) {
    // head row: аватар + (имя / хинт) + пилюля
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(13.dp),
    ) {
      OperatorAvatar(row.code)
      Column(
        Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(2.dp),
      ) {
        // Disabled operators keep their name but shown in the muted color.
        Text(
          row.name,
          color = if (row.disabled) Slate500 else Slate900,
          style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
        )
        Text(row.hint, color = Slate500, style = MaterialTheme.typography.bodySmall)
      }
      StatusPill(beydzh)
    }
    // Тело: отключён → причина, подключён → блок подключения, иначе — сообщение о статусе.
    when {
      // Checked first, so a disabled operator shows its reason even when Connected, instead of the
      // connected block.
      row.disabled -> {
        // A blank reason gets the default sentence. An empty disabledReason becomes "Оператор
        // временно не принимает документы.", followed by the suffix after a space.
        val reason = row.disabledReason.ifBlank {
          "Оператор временно не принимает документы."
        }
        Text(
          if (row.status == EdoConnStatus.Connected) {
            "$reason Подключение сохранится — отправка возобновится автоматически."
          } else {
            "$reason Подключение станет доступно, когда оператор вернётся."
          },
          color = Slate500,
          style = MaterialTheme.typography.bodySmall,
        )
      }
      // A connected, enabled row uses PodklyuchyonnyyBlok, whose look depends on whether bolezn is
      // set.
      row.status == EdoConnStatus.Connected -> {
        PodklyuchyonnyyBlok(row)
      }
      else -> {
        // Only this flag shows the spinner. Kontur rows and stale rows never show one while
        // Pending. A row with status None counts as waiting once its connection is awaited.
        val pendingByUs = (
          row.status == EdoConnStatus.Pending &&
            !row.stale &&
            row.code != "kontur"
          ) ||
          (awaiting && row.status == EdoConnStatus.None)
        // While awaiting, a None row says the request was sent instead of the rule text; any other
        // status keeps telo.
        val text = if (awaiting && row.status == EdoConnStatus.None) {
          "Заявка отправлена — ждём ответа оператора."
        } else {
          telo
        }
        // The first match wins: Error beats foundHere, which beats the pending tint. A Pending
        // "kontur" row that isn't foundHere gets Amber50 but no spinner, and a None row that isn't
        // awaited gets no background.
        val bg = when {
          row.status == EdoConnStatus.Error -> Color(0xFFFEF2F2)
          row.foundHere -> Blue50
          row.status == EdoConnStatus.Pending || pendingByUs -> Amber50
          else -> null
        }
        // Text is darkest on the error tint, mid-tone on any other tint, and muted when there is
        // no tint.
        val tColor = when {
          row.status == EdoConnStatus.Error -> Slate900
          bg != null -> Slate700
          else -> Slate500
        }
        // The rounded clip and padding apply only when there is a background, so untinted text
        // lines up with the card content edge.
        Column(
          Modifier
            .fillMaxWidth()
            .then(
              if (bg != null) {
                Modifier
                  .clip(RoundedCornerShape(12.dp))
                  .background(bg)
                  .padding(12.dp)
              } else {
                Modifier
              },
            ),
          verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
          Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(9.dp),
          ) {
            // The spinner shows exactly when pendingByUs is true, and the text follows it in the
            // same row.
            if (pendingByUs) {
              CircularProgressIndicator(
                Modifier.size(16.dp).padding(top = 1.dp),
                color = Violet600,
                strokeWidth = 2.dp,
              )
            }
            // Without a spinner the text starts at the row's left edge; with one it sits 9dp to
            // its right and wraps beside it.
            Text(text, color = tColor, style = MaterialTheme.typography.bodySmall)
          }
        }
      }
    }
    // Кнопки карточки: первая — основная, остальные — второстепенные; пока действие
    // выполняется, кнопка показывает загрузку и недоступна.
    if (dveri.isNotEmpty()) {
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Labels come from EdoHubPravila.podpis, so the same action can read differently for
        // different rows.
        dveri.forEachIndexed { index, dver ->
          val label = EdoHubPravila.podpis(dver, row)
          // SbisKlyuch follows certLoginBusy, while connect and retry follow connecting, so they
          // all load together. Other actions never show loading.
          val loading = when (dver) {
            Dver.SbisKlyuch -> certLoginBusy
            Dver.Podklyuchit, Dver.PodklyuchitNaydennyy, Dver.PovtoritZayavku -> connecting
            else -> false
          }
          // These two are checked before the index, so they keep their own look even in first
          // place. They also ignore the connecting flag and never show loading.
          if (dver == Dver.Otklyuchit) {
            TextButton(
              onClick = { onDver.invoke(dver) },
              modifier = Modifier.fillMaxWidth(),
            ) {
              Text(label, color = Red600)
            }
          } else if (dver == Dver.ZavestiKabinetDiadok) {
            // Always carries the add icon and uses the default enabled and loading values of
            // PrimaryButton.
            PrimaryButton(
              label,
              { onDver.invoke(dver) },
              Modifier.fillMaxWidth(),
              icon = rememberVectorPainter(Icons.Filled.Add),
            )
          } else if (index == 0) {
            // The label switches to Подключаем… only for an action whose loading flag is set; the
            // others keep their own label.
            val title = if (loading) "Подключаем…" else label
            // The connecting flag disables every primary and secondary button, not only the one
            // that is loading.
            val enabled = !loading && !connecting
            // Only KonturVkhod, KorusVkhod and KorusPismo get the login icon; every other primary
            // action has none.
            val icon = if (dver != Dver.KonturVkhod && dver != Dver.KorusVkhod && dver != Dver.KorusPismo) {
              null
            } else {
              rememberVectorPainter(Icons.AutoMirrored.Filled.Login)
            }
            // The positional arguments after the modifier are enabled, loading and icon, in that
            // order.
            PrimaryButton(
              title,
              { onDver.invoke(dver) },
              Modifier.fillMaxWidth(),
              enabled,
              loading,
              icon,
            )
          } else {
            val title = if (loading) "Подключаем…" else label
            // Secondary actions get no fillMaxWidth modifier, unlike the primary and disconnect
            // buttons.
            SecondaryButton(
              title,
              { onDver.invoke(dver) },
              enabled = !loading && !connecting,
              loading = loading,
            )
          }
        }
      }
    }
  }
}

@Composable
private fun StatusPill(beydzh: Beydzh) {
    // This when is an expression without else, so adding a Ton value fails to compile until it is
    // given colors here.
    val (bg, fg) = when (beydzh.ton) {
        Ton.Zelyonyy -> Green100 to Green700
        Ton.Zhyoltyy -> Amber50 to Amber700
        // The red background is a literal ARGB value rather than a theme constant.
        Ton.Krasnyy -> Color(0xFFFEE2E2) to Red600
        Ton.Siniy -> Blue50 to Blue700
        Ton.Seryy -> Slate100 to Slate500
    }
    // A 999dp corner radius is larger than half the label's height, so the ends are fully rounded
    // into a pill.
    Text(
        beydzh.tekst,
        Modifier.background(bg, RoundedCornerShape(999.dp)).padding(horizontal = 10.dp, vertical = 5.dp),
        color = fg,
        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
    )
}

/** Строка о наличии организации в ЭДО: проверяем, найдена у оператора или проверить не удалось. */
@Composable
private fun PrisutstvieStroka(state: EdoHubUiState) {
    val presence = state.presence
    // Cases in order: loading wins even if a result is already present. Null presence shows
    // nothing. An unchecked result shows the failure, with reason "r" giving "Не удалось проверить
    // ваш ЭДО: r". A found result uses EdoHubTeksty. Checked but not found shows nothing.
    val text = when {
        state.presenceLoading -> "Проверяем, есть ли организация в ЭДО…"
        // return inside the when leaves the composable before the Text below is composed.
        presence == null -> return
        !presence.checked -> "Не удалось проверить ваш ЭДО" + (presence.reason?.let { ": $it" } ?: "")
        presence.found -> EdoHubTeksty.prisutstvie(state.subekt, presence.operatorTitle)
        else -> return
    }
    Text(text, color = Slate700, style = MaterialTheme.typography.bodySmall)
}

/** Тело карточки подключённого оператора: сбой обмена или «накладные идут». */
@Composable
private fun PodklyuchyonnyyBlok(row: EdoOperatorRow) {
    // A non-null bolezn tints the block amber and shows its title and action text.
    val bolezn = row.bolezn
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(if (bolezn != null) Amber50 else Slate100).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Without a problem, the grey block names the operator and adds the mailbox line only when
        // subscriberId is non-null.
        if (bolezn != null) {
            Text(bolezn.zagolovok, color = Amber700, style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold))
            Text(bolezn.deystvie, color = Slate700, style = MaterialTheme.typography.bodySmall)
        } else {
            Text("Накладные приходят через ${row.name}.", color = Slate700, style = MaterialTheme.typography.bodySmall)
            row.subscriberId?.let { Text("Ящик: $it", color = Slate500, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/** Карточка оператора с действиями хаба. */
@Composable
private fun OperatorRow(row: EdoOperatorRow, state: EdoHubUiState, viewModel: EdoHubViewModel) {
    // connecting holds a single operator code, so only that card gets the connecting flag.
    // awaiting is checked by membership. Each Action value is cast to Dver before being forwarded
    // with the row.
    OperatorCard(
        row,
        state.canManage,
        state.connecting == row.code,
        row.code in state.awaiting,
        state.certLoginBusy,
        onDver = { viewModel.onDver(row, it as Dver) },
    )
}

/** Организацию не удалось проверить у операторов: открыть свой кабинет или проверить снова. */
@Composable
private fun NeproverenDialog(
    operatorCode: String,
    reason: String?,
    onOpenCabinet: () -> Unit,
    onDismiss: () -> Unit,
    onRecheck: () -> Unit,
) {
    // Confirm calls onRecheck and the dismiss button calls onOpenCabinet. A non-null reason is
    // added in parentheses: reason "r" gives "… (r). Если кабинет есть…". The dialog stays open
    // until the caller clears neproverenFor.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onRecheck) { Text("Проверить ещё раз") } },
        dismissButton = { TextButton(onClick = onOpenCabinet) { Text("Понятно") } },
        title = { errorContent() },
        text = {
            Text(
                "Не знаем, есть ли у организации ящик у оператора ${operatorDisplayName(operatorCode)}" +
                    (reason?.let { " ($it)" } ?: "") + ". Если кабинет есть — войдите в него, иначе проверьте позже.",
            )
        },
    )
}

/** Подтверждение отключения оператора; [pochemu] — отключение уже идёт. */
@Composable
private fun OtklyuchenieDialog(
    operatorName: String,
    pochemu: Boolean,
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit,
) {
    // While pochemu is true, outside dismissal and the confirm tap do nothing and the label reads
    // Отключаем…. The Оставить button still calls onDismiss at any time.
    AlertDialog(
        onDismissRequest = { if (!pochemu) onDismiss() },
        confirmButton = {
            TextButton(onClick = { if (!pochemu) onOpenSettings() }) { Text(if (pochemu) "Отключаем…" else "Отключить", color = Red600) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Оставить") } },
        title = { Text("Отключить $operatorName?") },
        text = { noticeContent() },
    )
}
