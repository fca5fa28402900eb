/*
 * Renders the biometric sign-in setup screen from a BiometryUiState and three callbacks, and holds
 * no state of its own. The availability value sets both the description text, through
 * description(), and whether the enable button can be pressed. A non-null error message adds a red
 * line under the description. The back, enable and skip actions go straight to the top bar and the
 * buttons, so the caller decides what each one does.
 */
package com.obrolio.feature.auth.biometry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.component.IconBadge
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.TextLinkButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.obrolio.core.designsystem.theme.AppTheme

/**
 * Экран настройки входа по биометрии.
 */
@Composable
fun BiometryScreen(
    state: BiometryUiState,
    onBack: () -> Unit,
    onEnable: () -> Unit,
    onSkip: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppTheme.colors.surface,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            BackTopBar(onBack)

            // The two weight(1f) spacers share the leftover height equally, so the icon and texts
            // sit centred in the space above the buttons, and the buttons are pushed to the bottom
            // of the column.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp, vertical = 32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.weight(1f))

                IconBadge(Icons.Filled.Fingerprint)

                Spacer(Modifier.height(24.dp))

                Text(
                    text = "Вход по биометрии",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineMedium,
                )

                Spacer(Modifier.height(12.dp))

                Text(
                    text = description(state.availability),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )

                // The spacer is inside let, so the extra 12dp gap appears only together with an
                // error; a null message adds nothing to the layout.
                state.errorMessage?.let { error ->
                    Spacer(Modifier.height(12.dp))
                    Text(
                        text = error,
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                Spacer(Modifier.weight(1f))

                // Enabled only for Available: Unknown, NoHardware, NotEnrolled and Unavailable all
                // leave it disabled, while Skip below stays clickable in every state, so the user
                // can always leave the screen.
                PrimaryButton(
                    text = "Включить биометрию",
                    onClick = onEnable,
                    enabled = state.availability == BiometryUiState.Availability.Available,
                    icon = rememberVectorPainter(Icons.Filled.Fingerprint),
                )

                Spacer(Modifier.height(8.dp))

                TextLinkButton(
                    text = "Пропустить",
                    onClick = onSkip,
                )

                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Maps each availability value to its explanation; the when is exhaustive over the enum, so adding
 * a value forces a new branch here. Unknown, the state's default, shows the same text as
 * Available.
 */
private fun description(availability: BiometryUiState.Availability): String = when (availability) {
    BiometryUiState.Availability.Available -> "Используйте Face ID, Touch ID или отпечаток пальца для быстрого входа"
    BiometryUiState.Availability.NoHardware -> "На этом устройстве нет поддержки биометрии"
    BiometryUiState.Availability.NotEnrolled -> "Сначала добавьте отпечаток или лицо в настройках устройства"
    BiometryUiState.Availability.Unavailable -> "Биометрия сейчас недоступна"
    BiometryUiState.Availability.Unknown -> "Используйте Face ID, Touch ID или отпечаток пальца для быстрого входа"
}
