/*
 * Lays out the welcome screen as one full-screen white column: the logo and tagline sit in the
 * upper free space, then the primary button, an optional divider with SberIdButton, and a version
 * caption at the bottom. The click callbacks are only forwarded to the buttons. The screen's one
 * piece of remembered state is the version string.
 */
package com.obrolio.feature.auth.welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.KubLogo
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SberIdButton

@Composable
fun WelcomeScreen(
    onLoginClick: () -> Unit,
    sberIdEnabled: Boolean = false,
    onSberIdClick: () -> Unit = {},
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This weighted spacer and the one after the tagline split the leftover height
            // equally, which centres the logo block above the buttons.
            Spacer(Modifier.weight(1f))
            // The logo takes 72% of the padded width. For example, a 408 dp window minus 2×24 dp
            // padding leaves 360 dp, so the logo is about 259 dp wide.
            KubLogo(modifier = Modifier.fillMaxWidth(0.72f))
            Spacer(Modifier.height(20.dp))
            Text(
                text = "Подписывай ЭТрН прямо с телефона",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.weight(1f))
            PrimaryButton(
                text = "Войти",
                onClick = onLoginClick,
            )
            // The spacers, divider and button are added only together. With the flag off, the
            // caption spacing follows the primary button directly.
            if (sberIdEnabled) {
                Spacer(Modifier.height(20.dp))
                RazdelitelIli()
                Spacer(Modifier.height(20.dp))
                SberIdButton(onClick = onSberIdClick)
            }
            Spacer(Modifier.height(16.dp))
            val context = LocalContext.current
            // The package lookup is remembered, so it is not repeated on recomposition. Any
            // exception or null versionName becomes an empty string.
            val version = remember {
                runCatching {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                }.getOrNull().orEmpty()
            }
            // A blank version still composes this Text, but with empty content.
            Text(
                text = if (version.isNotBlank()) "Версия $version" else "",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * The two dividers have equal weight, so they share the width left after the label and the 12 dp
 * gaps.
 */
@Composable
private fun RazdelitelIli() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        HorizontalDivider(modifier = Modifier.weight(1f))
        Text(
            text = "или",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        HorizontalDivider(modifier = Modifier.weight(1f))
    }
}
