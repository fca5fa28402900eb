/*
 * Renders the final onboarding step. It shows a success badge, two headings, chips for the
 * certificate and connection found in OnboardingState, an optional pending-document count, and a
 * bottom block with an error line and the continue button. Two equal-weight spacers keep the
 * middle column vertically centred between the progress header and the bottom block. The
 * composable holds no state of its own: the submitting flag and the error message come from the
 * caller, and the button only invokes onContinue.
 */
package com.obrolio.feature.onboarding.complete

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obrolio.core.data.onboarding.model.OnboardingState
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.StatusChip
import com.obrolio.core.designsystem.component.StatusChipTone
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green600
import com.obrolio.feature.onboarding.component.OnboardingProgressHeader

@Composable
fun CompleteScreen(
    state: OnboardingState,
    isSubmitting: Boolean = false,
    errorMessage: String? = null,
    onContinue: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The step number is fixed at 3 for this screen.
        OnboardingProgressHeader(currentStep = 3)

        // This spacer pairs with the one below the middle column; equal weights of 1f split the
        // leftover height evenly, so the content sits centred in the free space.
        Spacer(Modifier.weight(1f))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // An 80dp circle around a 44dp icon leaves an 18dp ring on each side, since (80 - 44)
            // / 2 = 18.
            Box(
                modifier = Modifier.size(80.dp).background(Green100, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(44.dp),
                    tint = Green600,
                )
            }

            Text(
                "Всё готово!",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                "Вы можете подписывать электронные транспортные накладные",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

            // Copying the property into a local val lets the compiler smart-cast it to non-null
            // inside the checks below.
            val edo = state.edoConnection
            // If there is no certificate and no connection, this row renders empty; otherwise its
            // chips are spaced 8dp apart.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                if (state.ukepCertificate != null) {
                    StatusChip(text = "УКЭП", tone = StatusChipTone.Success)
                }
                // The connection contributes two chips, operator and then role, and shows both or
                // neither.
                if (edo != null) {
                    StatusChip(text = edo.operator, tone = StatusChipTone.Primary)
                    StatusChip(text = edo.role, tone = StatusChipTone.Neutral)
                }
            }

            // The count line needs a connection and a positive count; for example, 3 renders "3
            // ЭТрН ожидают подписания", while 0 or a negative value hides the line.
            if (edo != null && edo.documentsAvailable > 0) {
                Text(
                    "${edo.documentsAvailable} ЭТрН ожидают подписания",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        Spacer(Modifier.weight(1f))

        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A null message removes the error line entirely; a non-null one appears centred
            // directly above the button.
            if (errorMessage != null) {
                Text(
                    text = errorMessage,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The loading flag mirrors isSubmitting, and the tap is forwarded unchanged to
            // onContinue.
            PrimaryButton(
                text = "Начать работу",
                onClick = onContinue,
                loading = isSubmitting,
            )
        }

        // Adds a fixed 8dp gap below the button block, outside the weighted layout.
        Spacer(Modifier.height(8.dp))
    }
}
