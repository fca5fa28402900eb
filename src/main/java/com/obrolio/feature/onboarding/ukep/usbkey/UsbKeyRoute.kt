/*
 * Renders the onboarding screen where the user connects a USB storage key or token. UsbKeyRoute
 * collects the view model's uiState and passes only hasToken and tokenName into DetectCard.
 * DetectCard swaps its colours, icon, title, subtitle and spinner on that single flag. The
 * numbered instructions are static text drawn by StepRow. Navigation is left to the caller through
 * onBack and onContinue.
 */
package com.obrolio.feature.onboarding.ukep.usbkey

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green600
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import com.obrolio.feature.onboarding.component.ScreenTopBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Usb


/**
 * The model defaults to the Hilt-provided UsbKeyViewModel, so callers in tests or previews can
 * pass their own instance instead.
 */
@Composable
fun UsbKeyRoute(
    onBack: () -> Unit,
    onContinue: () -> Unit,
    model: UsbKeyViewModel = hiltViewModel(),
) {
    // collectAsState turns the model's uiState into Compose state, so every new emission
    // recomposes this screen with the latest hasToken and tokenName.
    val uiState by model.uiState.collectAsState()

    // The screen is split into three parts: a fixed top bar, a scrolling middle and a fixed bottom
    // bar. Only the middle part scrolls.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        ScreenTopBar("Подключите носитель", onBack)

        // weight(1f) gives the scroll area all height left over after the top bar and bottom bar.
        // This bounded height is what lets verticalScroll work, and it keeps the button pinned at
        // the bottom however long the instructions grow.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 0.dp)
        ) {
            Spacer(Modifier.height(12.dp))

            // Only these two fields of uiState reach the card. tokenName is used only when
            // hasToken is true.
            DetectCard(isFound = uiState.hasToken, tokenName = uiState.tokenName)

            Spacer(Modifier.height(24.dp))

            Text(
                text = "Как подключить",
                color = Slate900,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(Modifier.height(12.dp))
            // Step numbers are passed as strings and shown verbatim in the badge, so their order
            // here is the only thing keeping them sequential.
            StepRow("1", "Вставьте OTG-переходник в разъём телефона (USB-C или micro-USB).")
            StepRow(
                "2",
                "Подключите к переходнику флешку с контейнером или USB-токен (Рутокен, JaCarta).",
            )
            StepRow(
                "3",
                "Разрешите приложению доступ к устройству, если появится запрос.",
            )
            StepRow("4", "Нажмите «Продолжить» и введите ПИН-код носителя.")
            Spacer(Modifier.height(16.dp))
            Text(
                text = "Подпись остаётся на носителе — приложение только использует её для подписания. Понадобится ПИН-код от контейнера.",
                color = Slate500,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(24.dp))
        }

        // This column sits outside the weighted scroll area, so the divider and Continue button
        // stay visible while the instructions scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(White)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 20.dp)
        ) {
            // Divider line above the button
            Box(Modifier.fillMaxWidth().height(1.dp).background(Slate200))
            Spacer(Modifier.height(12.dp))
            // The button calls onContinue directly. Whether a token was detected is not passed to
            // it.
            PrimaryButton("Продолжить", onContinue)
        }
    }
}

/**
 * Every visual choice in the card branches on isFound. When true, it uses the green palette, the
 * CheckCircle icon, the "found" title and tokenName as the subtitle. When false, it uses violet,
 * the Usb icon, a waiting title, a fixed hint and a spinner.
 */
@Composable
private fun DetectCard(isFound: Boolean, tokenName: String) {
    val bg = if (isFound) Green100 else Violet50
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .background(bg, RoundedCornerShape(16.dp))
                .border(1.dp, if (isFound) Green600 else Violet100, RoundedCornerShape(16.dp))
                .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This is a 48dp circle holding a 26dp icon. contentDescription is null, so screen readers
        // get the state only from the title text.
        Box(
            modifier =
                Modifier.size(48.dp)
                    .background(
                        if (isFound) Green600 else Violet100,
                        CircleShape,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                if (isFound) Icons.Filled.CheckCircle else Icons.Filled.Usb,
                contentDescription = null,
                modifier = Modifier.size(26.dp),
                tint = if (isFound) White else Violet600,
            )
        }
        // weight(1f) lets the text take the width left after the icon and the optional 20dp
        // spinner. A long token name therefore wraps instead of pushing the spinner out of the
        // row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = if (isFound) "Носитель найден" else "Ожидание носителя",
                color = if (isFound) Green700 else Slate900,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text =
                    if (isFound) tokenName else "Вставьте флешку или токен через переходник",
                color = Slate700,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // The spinner appears only while waiting. Once hasToken turns true, the next recomposition
        // removes it and the text column widens.
        if (!isFound) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Violet600,
                strokeWidth = 2.dp,
            )
        }
    }
}

/**
 * Draws one instruction: a 24dp violet circle with the step label, then the wrapped description.
 * Rows are spaced by their own 12dp bottom padding.
 */
@Composable
private fun StepRow(step: String, text: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 0.dp, bottom = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier.size(24.dp).background(Violet100, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = step,
                color = Violet600,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
            )
        }
        // Inside a Row, a square Spacer acts as a 12dp horizontal gap between the badge and the
        // text.
        Spacer(Modifier.size(12.dp))
        Text(text = text, color = Slate700, style = MaterialTheme.typography.bodyMedium)
    }
}
