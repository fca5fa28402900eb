/*
 * Draws the SMS code entry screen only from an SmsCodeUiState and callbacks, keeping no state of
 * its own apart from the scroll position. The caller owns the code text and the error, loading,
 * submit and resend flags. The screen shows these values and reports each user action through the
 * matching lambda. Typed input therefore appears only after the caller feeds it back as
 * state.code, and the confirm button, error banner and resend countdown all follow the state they
 * are given.
 */
package com.obrolio.feature.auth.sms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.obrolio.core.designsystem.component.AppTextField
import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.component.InfoBanner
import com.obrolio.core.designsystem.component.InfoBannerTone
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.TextLinkButton

@Composable
fun SmsCodeScreen(
    state: SmsCodeUiState,
    phone: String,
    onBack: () -> Unit,
    onChangeNumber: () -> Unit,
    onCodeChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onResend: () -> Unit,
) {
    // A fixed white background fills the whole window behind the content.
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        // Vertical scrolling keeps every control reachable when the content is taller than the
        // available height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            BackTopBar(onBack = onBack)
            Column(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp)) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = "Введите код",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineLarge,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = buildAnnotatedString {
                        append("Отправили SMS на ")
                        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                            // The raw phone argument is shaped here, so callers may pass digits
                            // only; the formatted number is rendered in semibold inside the
                            // sentence.
                            append(formatRussianPhone(phone))
                        }
                    },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TextLinkButton(text = "Изменить номер", onClick = onChangeNumber)
                }
                Spacer(modifier = Modifier.height(16.dp))
                // The field is controlled: its text is state.code, and edits go to onCodeChange.
                // The "6 цифр" helper is only a hint, and this composable applies no length limit.
                AppTextField(
                    value = state.code,
                    onValueChange = onCodeChange,
                    label = "Код из SMS",
                    helper = "6 цифр",
                    keyboardType = KeyboardType.NumberPassword,
                    isError = state.errorText != null,
                )
                // The banner and its spacer are emitted only while errorText is non-null. When
                // there is no error, the button follows the field with no gap, and isError above
                // turns off at the same moment.
                state.errorText?.let {
                    Spacer(modifier = Modifier.height(10.dp))
                    InfoBanner(title = AnnotatedString(it), icon = Icons.Filled.ErrorOutline, tone = InfoBannerTone.Danger)
                }
                Spacer(modifier = Modifier.height(24.dp))
                // The label switches to "Проверка..." while loading. Whether the button can be
                // pressed comes entirely from state.isSubmitEnabled, not from checking the code
                // here.
                PrimaryButton(
                    text = if (state.isLoading) "Проверка..." else "Подтвердить",
                    onClick = onConfirm,
                    enabled = state.isSubmitEnabled,
                    loading = state.isLoading,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // While canResend is false, a plain countdown replaces the link, and
                    // secondsLeft is printed as given, so 42 shows "Отправить повторно через 42с".
                    // Once canResend becomes true, the link calls onResend.
                    if (state.canResend) {
                        TextLinkButton(text = "Отправить повторно", onClick = onResend)
                    } else {
                        Text(
                            text = "Отправить повторно через ${state.secondsLeft}с",
                            modifier = Modifier.padding(vertical = 12.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
