/*
 * Draws the PIN unlock screen as a stateless composable: all it shows comes from UnlockUiState,
 * and every user action leaves through a callback. A header with logo, title, subtitle and an
 * optional error line sits above the PIN dots. A weighted spacer then pushes the optional
 * fingerprint button, the keypad and the other-account link to the bottom. Digit and backspace
 * taps are passed on unchanged, and checking the PIN is left to whoever supplies the callbacks.
 */
package com.obrolio.feature.auth.unlock

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Fingerprint
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.AppLogoBadge
import com.obrolio.core.designsystem.component.PinDots
import com.obrolio.core.designsystem.component.PinKeypad
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.AppTheme

/**
 * Holds no state of its own, so it must be recomposed with a fresh UnlockUiState after each
 * callback before a tap becomes visible.
 */
@Composable
fun UnlockScreen(
    state: UnlockUiState,
    onDigit: (Int) -> Unit,
    onBackspace: () -> Unit,
    onOtherAccount: () -> Unit,
    onBiometry: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppTheme.colors.surface,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Spacer(modifier = Modifier.height(56.dp))
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AppLogoBadge(size = 72.dp)
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = "Введите ПИН-код",
                    style = MaterialTheme.typography.headlineMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "Для входа в приложение",
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
                // Shown only while errorText is non-null; because errorText is a val of a data
                // class in this module, it smart-casts for the Text below. Its 8 dp spacer sits
                // inside the branch, so the gap disappears along with the error.
                if (state.errorText != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = state.errorText,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                Spacer(modifier = Modifier.height(28.dp))
                // Passes the configured PIN length and the number of digits typed so far; for
                // example, length 4 with "12" entered gives 4 and 2.
                PinDots(state.length.value, state.entered.length)
                // Takes all leftover height in the column, which keeps the biometry button, keypad
                // and link at the bottom whatever the screen height.
                Spacer(modifier = Modifier.weight(1f))
                if (state.biometryAvailable) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A 56 dp circular touch target around a 36 dp icon; clip comes before
                        // clickable so the press ripple is cut to the circle.
                        Box(
                            modifier = Modifier
                                .size(56.dp)
                                .clip(CircleShape)
                                .clickable(onClick = { onBiometry() }),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.Fingerprint,
                                contentDescription = "Войти по биометрии",
                                modifier = Modifier.size(36.dp),
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                    // Belongs to the biometry branch, so without a fingerprint button the keypad
                    // follows the weighted spacer directly.
                    Spacer(modifier = Modifier.height(12.dp))
                }
                PinKeypad(onDigit = onDigit, onBackspace = onBackspace)

                Spacer(modifier = Modifier.height(8.dp))
                TextLinkButton(
                    text = "Войти в другой аккаунт",
                    onClick = onOtherAccount,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
