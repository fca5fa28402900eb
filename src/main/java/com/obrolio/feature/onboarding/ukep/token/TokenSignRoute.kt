/*
 * Renders the token-signature onboarding screen from the view model's state and sends each user
 * action back to that model. The state flow is collected as Compose state, so every change
 * recomposes the column. Which blocks appear depends on whether the certificate list is empty,
 * whether a certificate is selected, and the reading and binding flags. Reading the token goes
 * through listCertificates, choosing goes through select, PIN edits go through onPinChange, and
 * bind is handed onContinue. A private helper opens the system settings screen.
 */
package com.obrolio.feature.onboarding.ukep.token

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import com.obrolio.core.designsystem.component.AppTextField
import com.obrolio.core.designsystem.component.InfoBanner
import com.obrolio.core.designsystem.component.InfoBannerTone
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SelectionCard
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.feature.onboarding.component.ScreenTopBar
import com.obrolio.feature.onboarding.component.ScreenSectionHeader
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material.icons.filled.Usb
import androidx.compose.ui.text.AnnotatedString

@Composable
fun TokenSignRoute(
    onBack: () -> Unit,
    onContinue: () -> Unit,
    onNoKep: () -> Unit,
    model: TokenSignViewModel = hiltViewModel(),
) {
    // Reads of s below make this composable recompose whenever the model emits a new state.
    val s by model.state.collectAsState()
    // The context is captured during composition because LocalContext can only be read there,
    // while the click lambda that uses it runs later.
    val ctx = LocalContext.current

    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        ScreenTopBar("Подпись с носителя", onBack)

        Column(
            Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            ScreenSectionHeader(
                icon = Icons.Filled.Usb,
                title = "Ваша КЭП на токене",
                subtitle = "Приложите Рутокен NFC или подключите через OTG-переходник",
            )

            // These hints show only while the certificate list is empty, before a read has
            // returned anything, and they vanish once certificates arrive.
            if (s.certs.isEmpty()) {
                InfoBanner(
                    AnnotatedString("Закрытый ключ остаётся на носителе — наружу выходит только готовая подпись."),
                    icon = Icons.Outlined.Info,
                    tone = InfoBannerTone.Info,
                )
                InfoBanner(
                    AnnotatedString("Токен не читается? Включите OTG: Настройки → Система (или Дополнительно) → OTG. На многих телефонах он выключается сам через 10 минут простоя."),
                    icon = Icons.Filled.Usb,
                    tone = InfoBannerTone.Warning,
                )
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    TextLinkButton("Открыть настройки телефона", onClick = { openPhoneSettings(ctx) })
                }
            }

            // The heading shows only while a choice is pending, so it disappears as soon as a
            // certificate is selected.
            if (s.nuzhenVybor && s.selected == null) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        "Выберите действующий сертификат",
                        color = Slate900,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(
                        "На токене несколько подходящих подписей. Накладные пойдут выбранной.",
                        color = Slate500,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // A non-null netPodkhodyashchikh message is shown as a danger banner above the list.
            s.netPodkhodyashchikh?.let { msg ->
                InfoBanner(AnnotatedString(msg), tone = InfoBannerTone.Danger, icon = Icons.Outlined.Info)
            }

            s.certs.forEach { option ->
                val subtitle = buildString {
                    if (option.inn != null) append("ИНН ${option.inn} · ")
                    append("до ${option.validUntil}")
                    if (option.explanation != null) append("\n" + option.explanation)
                }
                // Only acceptable options can be clicked or shown as selected. Other options get a
                // no-op click and an info icon.
                if (option.acceptable) {
                    // The highlight compares containerId against s.selectedId, while the PIN field
                    // and bind button below key off s.selected.
                    SelectionCard(
                        title = option.owner,
                        icon = Icons.Filled.VerifiedUser,
                        onClick = { model.select(option.containerId) },
                        subtitle = subtitle,
                        selected = option.containerId == s.selectedId,
                    )
                } else {
                    SelectionCard(
                        title = option.owner,
                        icon = Icons.Outlined.Info,
                        onClick = {},
                        subtitle = subtitle,
                    )
                }
            }

            // The PIN field appears only once a certificate is selected.
            if (s.selected != null) {
                AppTextField(
                    value = s.pin,
                    onValueChange = { model.onPinChange(it.take(8)) },
                    label = "ПИН-код носителя",
                    placeholder = "••••••••",
                )
                InfoBanner(
                    AnnotatedString("Не знаете ПИН? Если его не меняли, у Рутокена заводской: 12345678."),
                    icon = Icons.Outlined.Info,
                    tone = InfoBannerTone.Info,
                )
            }

            // Errors are shown just above the action button, after the PIN field when it is
            // present.
            s.error?.let { msg -> InfoBanner(AnnotatedString(msg), tone = InfoBannerTone.Danger, icon = Icons.Outlined.Info) }

            // With a selection, the main button binds; without one, it reads the token. Disabling
            // it while binding stops repeated bind calls.
            if (s.selected != null) {
                PrimaryButton(
                    text = if (s.binding) "Подключаем…" else "Подключить подпись",
                    onClick = { model.bind(onContinue) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !s.binding,
                    loading = s.binding,
                )
            } else {
                PrimaryButton(
                    text = when {
                        s.reading -> "Читаем носитель…"
                        s.certs.isNotEmpty() -> "Прочитать носитель ещё раз"
                        else -> "Показать сертификаты"
                    },
                    onClick = { model.listCertificates() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !s.reading,
                    loading = s.reading,
                )
            }
            TextLinkButton("У меня нет КЭП — как получить", onClick = onNoKep)
            Spacer(Modifier.height(16.dp))
        }
    }
}

private fun openPhoneSettings(ctx: Context) {
    // runCatching swallows any exception from startActivity, such as no activity handling the
    // settings intent. In that case the user stays on this screen with no message.
    runCatching {
        // FLAG_ACTIVITY_NEW_TASK lets the start work even when the context is not an Activity.
        ctx.startActivity(
            Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
