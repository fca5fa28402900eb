package com.obrolio.feature.onboarding.edo.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.AppTextField
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900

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
    // The caller owns this state, so it can read the typed address after the dialog closes. Edits
    // here write straight into it.
    var email by emailState
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = "Заявка уйдёт оператору. Если ящик уже есть — просто привяжем его.",
            style = MaterialTheme.typography.bodyMedium,
        )
        // Requisites of the request, taken from the organisation card.
        if (orgName.isNotBlank()) {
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
        // Shown only when the caller passes a non-null text.
        emailFoundText?.let {
            Text(it, style = MaterialTheme.typography.bodySmall, color = Red600)
        }
    }
}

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
    // Both values survive configuration changes while the dialog is shown. They start empty again
    // each time the dialog re-enters composition.
    var username by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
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
                underline = true,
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

@Composable
private fun CredentialsSubmitButton(
    busy: Boolean,
    onSubmit: (String, String) -> Unit,
    username: String,
    password: String,
) {
    PrimaryButton(
        text = if (busy) "Проверяем…" else "Войти",
        onClick = { onSubmit(username.trim(), password) },
        enabled = !busy && username.isNotBlank() && password.isNotBlank(),
        loading = busy,
    )
}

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
        OutlinedTextField(
            value = username,
            onValueChange = onUsernameChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            label = { Text("Логин") },
            singleLine = true,
        )
        OutlinedTextField(
            value = password,
            onValueChange = onPasswordChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            label = { Text("Пароль") },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
        )
        error?.let {
            Text(it, style = MaterialTheme.typography.bodySmall, color = Amber700)
        }
        Text(
            text = "Не пускает с верным паролем? У учётной записи должен быть открыт доступ к API " +
                "«Сферы Перевозки» — его включает СберКорус по заявке.",
            style = MaterialTheme.typography.bodySmall,
            color = Slate500,
        )
        // The request link appears only when the caller allows it.
        if (allowRequestGrant) {
            TextLinkButton(
                text = "Учётки нет — отправить заявку",
                onClick = onRequestGrant,
                underline = true,
            )
        }
    }
}
