/*
 * Draws the PIN-creation screen as a stateless layout: it reads only the state passed in and
 * reports taps through callbacks, so every input rule lives with whoever supplies them. A back bar
 * sits above a centered column holding a lock badge, a title, a subtitle, a length selector,
 * progress dots and a keypad.
 */
package com.obrolio.feature.auth.pin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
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
import com.obrolio.core.designsystem.component.SegmentedSelector
import com.obrolio.feature.auth.pin.model.PinLength

@Composable
fun PinCreateScreen(
    state: PinCreateUiState,
    onBack: () -> Unit,
    onLengthSelect: (PinLength) -> Unit,
    onDigit: (Int) -> Unit,
    onBackspace: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column(modifier = Modifier.fillMaxSize()) {
            BackTopBar(onBack = onBack)
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(8.dp))
                IconBadge(Icons.Outlined.Lock, size = 72.dp, iconSize = 32.dp)
                Spacer(Modifier.height(20.dp))
                Text(
                    text = "Создайте ПИН-код",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineMedium
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "Для быстрого входа в приложение",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(Modifier.height(20.dp))
                // Offers every PinLength entry; picking one calls onLengthSelect, which the view
                // model also uses to clear any digits already entered.
                SegmentedSelector(
                    options = PinLength.entries,
                    selected = state.length,
                    onSelected = onLengthSelect,
                    label = { it.formatLengthLabel() }
                )
                Spacer(Modifier.height(28.dp))
                // Total dots come from the selected length and filled dots from the digits typed,
                // so length 4 with "12" entered fills two of four.
                PinDots(state.length.value, state.entered.length)
                // The weighted spacer takes the leftover height, pushing the keypad toward the
                // bottom on any screen size.
                Spacer(Modifier.weight(1f))
                // The keypad does no length check; digits past the limit are dropped by the view
                // model's onDigit.
                PinKeypad(onDigit = onDigit, onBackspace = onBackspace)
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Builds the selector label from the numeric length plus a Russian word for digits, so a value of
 * 6 gives "6 цифр".
 */
private fun PinLength.formatLengthLabel(): String = "$value цифр"
