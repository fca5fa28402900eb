/*
 * Renders one code confirmation step and keeps its state local: the typed code, the code length
 * from the last successful send and the last error text. A send runs once on entry and again on
 * each resend tap, and confirm runs on the button tap in the composition's coroutine scope. The
 * caller supplies the texts and the suspend calls, so the SMS, e-mail and phone call screens share
 * this flow.
 */
package ru.evtatia.sdk.two_fa.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.evtatia.sdk.two_fa.StringResources
import ru.evtatia.sdk.two_fa.domain.Session
import ru.evtatia.sdk.two_fa.utils.ContextHolder

/**
 * A code confirmation screen: sends a code when first shown, takes the code, checks it and resends
 * on request. [switchText] with [onSwitch] offers another way to confirm.
 */
@Composable
internal fun CodeConfirmContent(
    title: String,
    description: String,
    retryText: String,
    contextHolder: ContextHolder,
    sendCode: suspend () -> Result<Session>,
    confirm: suspend (String) -> Result<Unit>,
    onBack: () -> Unit,
    onConfirmed: () -> Unit,
    onCodeEntered: () -> Unit,
    switchText: String? = null,
    onSwitch: () -> Unit = {},
) {
    // Coroutines launched here are cancelled when the screen leaves the composition, which ends
    // any pending check or resend.
    val scope = rememberCoroutineScope()
    var code by remember { mutableStateOf("") }
    // Stays 0 until a send succeeds; while it is 0, the field accepts nothing and the confirm
    // button is disabled.
    var codeLength by remember { mutableIntStateOf(0) }
    var error by remember { mutableStateOf<String?>(null) }
    // Clears the code before every send. A failed send keeps the previous codeLength and shows the
    // failure text.
    val send: suspend () -> Unit = {
        code = ""
        sendCode()
            .onSuccess { codeLength = it.codeLength; error = null }
            .onFailure { error = contextHolder.failureText(it) }
    }
    // Keyed on Unit, so the first code is sent once per entry into the composition, not on
    // recomposition.
    LaunchedEffect(Unit) { send() }
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title, style = MaterialTheme.typography.headlineSmall)
        Text(description)
        // Input keeps digits only, capped at codeLength: with a length of 4, pasting 12-345 leaves
        // 1234.
        OutlinedTextField(
            value = code,
            onValueChange = { code = it.filter(Char::isDigit).take(codeLength) },
            modifier = Modifier.fillMaxWidth(),
            isError = error != null,
            supportingText = error?.let { { Text(it) } },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
        )
        // Enabled only for a complete code. onCodeEntered fires on each tap before the check, even
        // when the check then fails.
        Button(
            onClick = {
                onCodeEntered()
                scope.launch {
                    // On failure the code stays and the error shows under the field; on success
                    // control passes to onConfirmed.
                    confirm(code).onSuccess { onConfirmed() }.onFailure { error = contextHolder.failureText(it) }
                }
            },
            enabled = codeLength > 0 && code.length == codeLength,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(StringResources.two_fa_email_confirm_confirm_text)) }
        // A resend clears the typed code at once; the error clears only if the resend succeeds.
        TextButton(onClick = { scope.launch { send() } }) { Text(retryText) }
        if (switchText != null) TextButton(onClick = onSwitch) { Text(switchText) }
    }
}
