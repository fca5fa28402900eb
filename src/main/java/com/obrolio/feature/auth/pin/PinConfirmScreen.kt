/*
 * Draws the PIN confirmation layout purely from a PinConfirmUiState and hands back, digit and
 * backspace taps to the caller's callbacks, so no input logic lives here. A back bar sits above a
 * padded, centered column that stacks a lock badge, a Russian heading and hint, an optional error
 * line, progress dots and a keypad.
 */
package com.obrolio.feature.auth.pin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.component.IconBadge
import com.obrolio.core.designsystem.component.PinDots
import com.obrolio.core.designsystem.component.PinKeypad

@Composable
fun PinConfirmScreen(
    state: PinConfirmUiState,
    onBack: () -> Unit,
    onDigit: (Int) -> Unit,
    onBackspace: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // The back bar is placed outside the padded inner column, so it is not inset by the 24
            // dp horizontal padding.
            BackTopBar(onBack = onBack)
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(8.dp))
                IconBadge(Icons.Filled.Lock, size = 72.dp, iconSize = 32.dp)
                Spacer(Modifier.height(20.dp))
                Text(
                    "Повторите ПИН-код",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineMedium
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    "Введите ПИН-код ещё раз для подтверждения",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
                // The error line and its spacer show only while errorText is set; the view model
                // sets it after a mismatch, and onDigit and onBackspace copy the state without
                // touching it, so the message stays as new digits are typed.
                if (state.errorText != null) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        state.errorText,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Spacer(Modifier.height(28.dp))
                // The first argument is the PIN length's value and the second is how many digits
                // are entered, so with a six-digit length and two taps the call receives 6 and 2.
                PinDots(state.length.value, state.entered.length)
                // This weighted spacer takes all leftover height in the column, which pushes the
                // keypad and its 16 dp gap down to the bottom of the screen.
                Spacer(Modifier.weight(1f))
                PinKeypad(onDigit = onDigit, onBackspace = onBackspace)
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
