package com.obrolio.feature.onboarding.edo.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.AppTextField
import com.obrolio.core.designsystem.component.SelectionCard
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate500
import unnamed.certificateIcon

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
            TextLinkButton("Отмена", onClick = onDismiss, fullWidth = true)
        },
        title = { Text("Выберите сертификат") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                    "На токене несколько подходящих подписей — какой подключаться?",
                    color = Slate500,
                    style = MaterialTheme.typography.bodySmall,
                )
                // One card per variant; the list is shown as given, with no sorting or
                // deduplication.
                for (variant in list) {
                    val subtitle = buildString {
                        // A blank INN drops the whole "ИНН … · " prefix, so the subtitle is just
                        // "до <validUntil>".
                        if (variant.inn.isNotBlank()) append("ИНН ").append(variant.inn).append(" · ")
                        append("до ").append(variant.validUntil)
                    }
                    SelectionCard(
                        title = variant.owner,
                        icon = certificateIcon,
                        subtitle = subtitle,
                        onClick = { onSelect(variant.containerId) },
                    )
                }
            }
        },
    )
}

@Composable
private fun CertLoginPinDialog(
    enabled: Boolean,
    error: String?,
    onSubmit: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The PIN lives only while this dialog is composed and restarts empty when it reopens.
    var pin by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextLinkButton(
                if (enabled) "Вхожу…" else "Войти",
                onClick = { if (pin.isNotBlank() && !enabled) onSubmit(pin) },
            )
        },
        dismissButton = {
            TextLinkButton("Отмена", onClick = onDismiss, fullWidth = true)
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
    var email by remember { mutableStateOf("") }
    // Reruns each time prefill changes, recomputing the field from the current text and the new
    // prefill.
    LaunchedEffect(prefill) { email = emailFieldValue(email, prefill) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextLinkButton("Отправить заявку", onClick = { if (!enabled) onSubmit(email) })
        },
        dismissButton = {
            TextLinkButton("Отмена", onClick = onDismiss, fullWidth = true)
        },
        title = { Text("Подключить $title") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                AppTextField(value = email, onValueChange = { email = it }, label = label)
                if (hint.isNotEmpty()) {
                    Text(hint, color = Slate500, style = MaterialTheme.typography.bodySmall)
                }
            }
        },
    )
}
