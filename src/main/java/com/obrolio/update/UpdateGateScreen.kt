/*
 * Shows a full-screen update gate: a centered card that says this version is no longer supported
 * and offers an update button. The caller supplies the state and the two click callbacks. The
 * state sets the minimum version shown in the text, the update button's loading flag, and whether
 * a store button appears. The composable only renders, and its buttons call back to the caller.
 */
package com.obrolio.update

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obrolio.UpdateGateUiState
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.component.SoftCard
import com.obrolio.core.designsystem.theme.auroraBackground

@Composable
fun UpdateGateOverlay(
    state: UpdateGateUiState,
    onUpdate: () -> Unit,
    onOpenStore: () -> Unit,
) {
    // Always enabled with an empty body, so back presses are consumed and the gate cannot be
    // closed with back.
    BackHandler(enabled = true) { /* cannot dismiss */ }
    // The empty pointerInput handler makes this full-size box a hit target for touches across the
    // screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .auroraBackground()
            .pointerInput(Unit) {}
            .systemBarsPadding(),
        contentAlignment = Alignment.Center,
    ) {
        SoftCard(modifier = Modifier.padding(24.dp)) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    Icons.Rounded.SystemUpdate,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
                Text(
                    "Нужно обновить приложение",
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center,
                )
                // The minimum version is inserted as given, so a minSupportedVersion of 2.4.0
                // gives "Обновитесь до версии 2.4.0 или новее…".
                Text(
                    "Эта версия больше не поддерживается. " +
                        "Обновитесь до версии ${state.minSupportedVersion} или новее, чтобы продолжить работу.",
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(4.dp))
                // state.updating is passed through as the button's loading flag, and each click
                // calls onUpdate.
                PrimaryButton(
                    "Обновить",
                    onClick = onUpdate,
                    loading = state.updating,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The store button is composed only while showStoreFallback is true. Otherwise the
                // update button is the only action.
                if (state.showStoreFallback) {
                    SecondaryButton(
                        "Открыть RuStore",
                        onClick = onOpenStore,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
