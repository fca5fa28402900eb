package com.obrolio.feature.onboarding.edo.hub

import android.content.Intent
import android.net.Uri
import android.widget.Toast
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obrolio.core.data.edo.operatorDisplayName
import com.obrolio.core.designsystem.component.InfoBanner
import com.obrolio.core.designsystem.component.InfoBannerTone
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.feature.onboarding.component.GeroyPalitra
import com.obrolio.feature.onboarding.component.GradientHero
import com.obrolio.feature.onboarding.component.OnboardingProgressHeader
import com.obrolio.feature.onboarding.component.ScreenSectionHeader
import com.obrolio.feature.onboarding.component.ScreenTopBar
import unnamed.e97
import unnamed.fr
import unnamed.os9
import unnamed.tr2

@Composable
fun EdoHubRoute(
    onSkip: () -> Unit,
    onKonturAuthClick: () -> Unit = {},
    progressSteps: List<String>? = null,
    onTopBarBack: (() -> Unit)? = null,
    onPodpisClick: (() -> Unit)? = null,
    viewModel: EdoHubViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    // The context is read once here and is used for both toasts and starting the browser.
    val context = LocalContext.current

    // Обновляем данные подписи при входе на хаб.
    LaunchedEffect(Unit) { viewModel.obnovitPodpis() }

    // Toast-сообщения
    LaunchedEffect(state.message) {
        // Consuming the message resets the key to null, so the next message shows even when its
        // text repeats the previous one.
        state.message?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            viewModel.consumeMessage()
        }
    }

    // Each dialog depends on its own state field, so several can be shown at once if more than one
    // field is set.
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
        // The row may be missing when the code is not in the operator list. The name is then empty
        // and both status flags are false.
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
            operatorName = operatorDisplayName(code),
            subscriberPreset = state.zayavkaRekvizity,
            subscriberLoading = state.emailLoading,
            prefillEmail = state.emailPrefill,
            error = state.emailError,
            onSubmit = viewModel::submitConnectEmailFrom,
            onDismiss = viewModel::onCloseError
        )
    }

    // Выбор варианта сертификата.
    state.certChoice?.let { choice ->
        CertChoiceDialog(
            varianty = choice.varianty,
            onPick = viewModel::onCertVariantSelected,
            onDismiss = viewModel::onCloseError
        )
    }
    state.certProblem?.let { problem ->
        AlertDialog(
            onDismissRequest = viewModel::onDismissProblem,
            confirmButton = {
                TextButton(onClick = { viewModel.onDismissProblem() }) { Text("Понятно") }
            },
            title = { Text(problem.title) },
            text = { Text(problem.message) }
        )
    }

    // Ввод PIN для входа по сертификату.
    if (state.certLoginPin) {
        // PIN entry stays on screen while the login is busy. The error from the last attempt is
        // passed in to be shown.
        CertLoginPinDialog(
            busy = state.certLoginBusy,
            error = state.certLoginError,
            onSubmit = viewModel::onCertLoginPin,
            onDismiss = viewModel::onCloseError
        )
    }

    state.neproverenFor?.let { code ->
        NeproverenDialog(
            operatorCode = code,
            reason = state.presence?.reason,
            onOpenCabinet = { viewModel.onDismissProblem() },
            onDismiss = viewModel::onCloseError,
            onRecheck = { viewModel.refreshHub() }
        )
    }
    // A code absent from the list still gets a name from operatorDisplayName.
    state.otklyuchitFor?.let { code ->
        val name = state.operators.firstOrNull { it.code == code }?.name
            ?: operatorDisplayName(code)
        OtklyuchenieDialog(
            operatorName = name,
            pochemu = state.otklyuchenie,
            onOpenSettings = viewModel::onOpenSettings,
            onDismiss = viewModel::onCloseError
        )
    }

    // Запрос входа в Контур передаём наружу.
    LaunchedEffect(state.konturAuth) {
        // The flag is cleared before the callback runs, so the request is handled once. The effect
        // then restarts on the false value and does nothing.
        if (state.konturAuth) {
            viewModel.consumeKonturAuth()
            onKonturAuthClick()
        }
    }
    // Открываем ссылку кабинета в браузере.
    LaunchedEffect(state.openUrl) {
        // startActivity can throw, for example when no app handles the link. Any failure becomes a
        // short toast instead of a crash.
        state.openUrl?.let { url ->
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (_: Throwable) {
                Toast.makeText(context, "Не удалось открыть кабинет", Toast.LENGTH_SHORT).show()
            }
            // The URL is consumed whether opening succeeded or not, so a failed link is not
            // retried on every recomposition. Clearing it to null also lets the same URL trigger
            // the effect again later.
            viewModel.consumeOpenUrl()
        }
    }

    // The whole screen scrolls as one, so long operator lists push the footer links down rather
    // than clipping them.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
    ) {
        // The onboarding progress header takes priority over the top bar. With neither callback,
        // only a 24 dp gap is left at the top.
        when {
            progressSteps != null -> OnboardingProgressHeader(
                index = 3, steps = progressSteps
            )
            onTopBarBack != null -> ScreenTopBar(
                title = "Операторы ЭДО",
                onBack = onTopBarBack
            )
            else -> Spacer(Modifier.height(24.dp))
        }
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The hero card and signature card appear only in organisation mode. The signature
            // card also requires management rights.
            if (state.organizatsiya) {
                GradientHero(
                    tr2.D(),
                    title = "ЭДО организации",
                    subtitle = "Оператор доставляет накладные организации и принимает их подписанными.",
                    badge = "Подпись руководителя и оператор",
                    palette = GeroyPalitra.Sinyaya
                )
                if (state.canManage) {
                    PodpisOrganizatsiiKartochka(state.podpis, onClick = onPodpisClick)
                }
            } else {
                ScreenSectionHeader(
                    os9.R(),
                    title = "Операторы ЭДО",
                    subtitle = "Через них накладные приходят вашей организации"
                )
            }
            PrisutstvieStroka(state)

            // At most one banner is shown. In organisation mode with management rights, when not
            // every operator is connected or the list is empty, no banner appears.
            if (!state.canManage) {
                InfoBanner(
                    fr("Операторов подключает ваша организация в веб-кабинете. Накладные придут в приложение автоматически."),
                    os9.R(),
                    tone = InfoBannerTone.Info
                )
            } else if (state.allConnected && state.operators.isNotEmpty()) {
                InfoBanner(
                    fr("Все операторы подключены — накладные придут сюда сами."),
                    e97.w(),
                    tone = InfoBannerTone.Success
                )
            } else if (state.canManage && !state.organizatsiya) {
                InfoBanner(
                    fr("Достаточно одного оператора — но если ваши контрагенты работают у разных, подключите несколько. Роуминг настроится автоматически."),
                    os9.R(),
                    tone = InfoBannerTone.Neutral
                )
            }

            // Карточка одного оператора в списке.
            val connectedBlock: @Composable (EdoOperatorRow) -> Unit = { row ->
                OperatorRow(row, state, viewModel)
            }
            // A local copy allows the null check to smart-cast before the row is passed on.
            val glavnyy = state.glavnyy
            // The split into a main operator and the rest applies only in organisation mode with a
            // known main operator. Otherwise every operator is listed flat below.
            if (state.organizatsiya && glavnyy != null) {
                // Главный оператор — отдельной карточкой, остальные свёрнуты в «другие операторы».
                com.obrolio.feature.onboarding.edo.hub.RazdelZagolovok("Ваш оператор")
                connectedBlock(glavnyy)
                val ostalnye = state.ostalnye
                // The show/hide link appears only when other operators exist. Its label shows how
                // many are hidden.
                if (ostalnye.isNotEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        TextLinkButton(
                            text = if (state.ostalnyeRaskryty) "Скрыть других операторов"
                                else "Другие операторы (${ostalnye.size})",
                            onClick = viewModel::toggleOstalnye,
                            underline = true
                        )
                    }
                    if (state.ostalnyeRaskryty) {
                        ostalnye.forEach { connectedBlock(it) }
                    }
                }
            } else {
                // Заголовок выбора — только в режиме организации при canManage.
                if (state.organizatsiya && state.canManage) {
                    com.obrolio.feature.onboarding.edo.hub.RazdelZagolovok("Выберите оператора")
                }
                for (op in state.operators) {
                    connectedBlock(op)
                }
            }

            if (state.organizatsiya && state.canManage) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextLinkButton(
                        text = "Поручить бухгалтеру — операторы в веб-кабинете",
                        onClick = { viewModel.onRefreshCerts() },
                        underline = true
                    )
                }
            }

            // Ссылка «Пропустить» — только в онбординге.
            if (progressSteps != null) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextLinkButton(
                        text = "Пропустить (подключу позже)",
                        onClick = onSkip,
                        underline = true
                    )
                }
            }

            Spacer(Modifier.height(16.dp))
        }
    }
}
