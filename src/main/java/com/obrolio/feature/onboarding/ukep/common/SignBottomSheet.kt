/*
 * Draws the sheet for signing with a key carrier entirely from SignSheetState: it keeps no state
 * of its own, every action goes out through a callback, and the sheet redraws when a new state
 * comes back. Sources are listed first as radio rows built by Choice, then the PIN field, then
 * either the read-by-PIN button or the certificates of the chosen source. The sign button only
 * becomes usable once a certificate is picked and a PIN is typed. Errors of any step show in one
 * red line above that button.
 */
package com.obrolio.feature.onboarding.ukep.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import com.obrolio.core.data.localsign.CmsSignOptions
import com.obrolio.core.data.localsign.LocalSignSource
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate500

/**
 * Лист подписи с носителя: выбор носителя, сертификата на нём и ввод PIN; подписывает [onSign].
 * [onSetCmsOptions] принимается для выбора параметров CMS, лист показывает их как есть.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignBottomSheet(
    state: SignSheetState,
    onDismiss: () -> Unit,
    onSelectSource: (LocalSignSource) -> Unit,
    onSelectCertificate: (String) -> Unit,
    onSetPin: (String) -> Unit,
    onSetCmsOptions: (CmsSignOptions) -> Unit,
    onSign: () -> Unit,
    onReadKeysByPin: () -> Unit,
) {
    // A swipe down or a tap outside is ignored while isSigning is true, so the sheet stays up
    // until the running signature ends; when idle, onDismiss is called.
    ModalBottomSheet(onDismissRequest = { if (!state.isSigning) onDismiss() }) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text("Подписать с носителя", style = MaterialTheme.typography.titleLarge)
            // Every source is drawn, but one whose isReady is false can't be picked; its
            // statusMessage shows under the label to explain why.
            state.sources.forEach { option ->
                Choice(
                    selected = option.source == state.selectedSource,
                    title = option.source.label,
                    detail = option.statusMessage,
                    enabled = option.isReady,
                    onClick = { onSelectSource(option.source) },
                )
            }
            // The field shows state.pin, so each keystroke goes to onSetPin and appears only when
            // the updated state returns; input is masked and uses the numeric password keyboard.
            OutlinedTextField(
                value = state.pin,
                onValueChange = onSetPin,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("PIN носителя") },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
            )
            // The read button appears only for a selected source with no certificates yet, and
            // disappears as soon as any arrive. While isLoadingCertificates is true it is disabled
            // and shows a spinner, so a second read can't start.
            if (state.selectedSource != null && state.certificates.isEmpty()) {
                SecondaryButton("Прочитать ключи по PIN", onClick = onReadKeysByPin, enabled = !state.isLoadingCertificates, loading = state.isLoadingCertificates)
            }
            // Certificates are always enabled; the subject is the title and the issuer the second
            // line, which Choice hides when blank.
            state.certificates.forEach { cert ->
                Choice(
                    selected = cert.id == state.selectedCertificateId,
                    title = cert.subject,
                    detail = cert.issuer,
                    enabled = true,
                    onClick = { onSelectCertificate(cert.id) },
                )
            }
            // A null error draws nothing, so the sheet takes no room for it until a message
            // arrives.
            state.error?.let { Text(it, color = Red600, style = MaterialTheme.typography.bodySmall) }
            // All three conditions must hold: for example, a certificate picked with PIN "  "
            // stays disabled because the PIN is blank, and a second tap during signing is blocked
            // by isSigning.
            PrimaryButton(
                "Подписать",
                onClick = onSign,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.selectedCertificateId != null && state.pin.isNotBlank() && !state.isSigning,
                loading = state.isSigning,
            )
        }
    }
}

@Composable
private fun Choice(selected: Boolean, title: String, detail: String, enabled: Boolean, onClick: () -> Unit) {
    // The row and its radio button share onClick and enabled, so a disabled option ignores taps on
    // either.
    Row(
        Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick, enabled = enabled)
        Column {
            Text(title, style = MaterialTheme.typography.bodyMedium)
            // A blank detail isn't drawn, so rows without a status or issuer stay one line high.
            if (detail.isNotBlank()) Text(detail, color = Slate500, style = MaterialTheme.typography.bodySmall)
        }
    }
}
