/*
 * Renders the phone-number sign-in form as a stateless composable. All form values come from the
 * passed PhoneUiState, and every user action goes out through the callbacks. The one exception is
 * the privacy-dialog flag, which lives here. Typing calls onInputChange, and both the checkbox and
 * the consent text call onConsentToggle. The button calls onSubmit once state.canSubmit enables
 * it.
 */
package com.obrolio.feature.auth.phone

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.AppTextField
import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.PrivacyPolicyDialog
import com.obrolio.core.designsystem.form.RussianPhoneVisualTransformation

@Composable
fun PhoneScreen(
    state: PhoneUiState,
    onBack: () -> Unit,
    onInputChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onConsentToggle: (Boolean) -> Unit,
) {
    // Held with remember rather than in PhoneUiState, so the dialog is closed again whenever this
    // composable leaves the composition or the activity is recreated.
    var showPrivacyDialog by remember { mutableStateOf(false) }
    if (showPrivacyDialog) {
        PrivacyPolicyDialog(onClose = { showPrivacyDialog = false })
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White,
    ) {
        // The outer Column scrolls so the whole form and the button stay reachable when the screen
        // is too short to fit them.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            BackTopBar(onBack = onBack)
            Column(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp)) {
                Spacer(Modifier.height(24.dp))
                Text(
                    text = "Вход",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineLarge,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "Введите номер телефона для получения SMS-кода",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(Modifier.height(32.dp))

                // A VisualTransformation changes only the displayed text, so state.digits stays
                // the raw value the view model stores while the user sees it formatted.
                AppTextField(
                    value = state.digits,
                    onValueChange = onInputChange,
                    label = "Телефон",
                    keyboardType = KeyboardType.Phone,
                    visualTransformation = RussianPhoneVisualTransformation(),
                    isError = state.errorText != null,
                    helper = state.errorText,
                )

                Spacer(Modifier.height(24.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(
                        checked = state.consentChecked,
                        onCheckedChange = onConsentToggle,
                    )
                    Column(modifier = Modifier.padding(top = 12.dp)) {
                        // Tapping this text sends the negation of the current
                        // state.consentChecked, the same value the Checkbox would send, so both
                        // targets toggle consent identically and the view model stays the single
                        // source of the flag.
                        Text(
                            text = "Я даю согласие на обработку моих персональных данных АО «Пример Сервис»",
                            modifier = Modifier.clickable { onConsentToggle(!state.consentChecked) },
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Spacer(Modifier.height(4.dp))
                        // Sets the local flag that shows PrivacyPolicyDialog above; the dialog's
                        // onClose clears it again.
                        Text(
                            text = "Прочитать текст согласия",
                            modifier = Modifier.clickable { showPrivacyDialog = true },
                            color = MaterialTheme.colorScheme.primary,
                            textDecoration = TextDecoration.Underline,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                Spacer(Modifier.height(20.dp))

                // While isLoading is true the label switches to the sending text and loading is
                // passed through; enabled comes only from state.canSubmit here.
                PrimaryButton(
                    text = if (state.isLoading) "Отправка..." else "Получить код",
                    onClick = onSubmit,
                    enabled = state.canSubmit,
                    loading = state.isLoading,
                )
            }
        }
    }
}
