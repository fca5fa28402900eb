/*
 * Lays out a full-screen confirmation page with a check-mark badge, a heading, a welcome line and
 * a continue button, all coloured and styled from AppTheme. The caller supplies the click handler
 * and a loading flag; this composable holds no state of its own. The two weighted spacers split
 * the free height, which keeps the badge and text centred and the button at the bottom.
 */
package com.obrolio.feature.auth.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obrolio.core.designsystem.component.IconBadge
import com.obrolio.core.designsystem.component.PrimaryButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import com.obrolio.core.designsystem.theme.AppTheme


@Composable
fun SuccessScreen(
    onContinue: () -> Unit,
    isLoading: Boolean = false,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppTheme.colors.surface
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one before the button have equal weight, so they split the
            // leftover height evenly around the badge and text block. Without either one, that
            // block would be pushed to the top or bottom.
            Spacer(modifier = Modifier.weight(1f))
            IconBadge(
                icon = Icons.Filled.CheckCircle,
                background = AppTheme.colors.primary,
                tint = AppTheme.colors.onPrimary
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = "Готово",
                color = AppTheme.colors.text,
                style = AppTheme.type.heading
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "Добро пожаловать в Пример Сервис",
                color = AppTheme.colors.textMuted,
                textAlign = TextAlign.Center,
                style = AppTheme.type.body
            )
            // Because of this spacer, the button sits at the bottom of the padded column whatever
            // the screen height.
            Spacer(modifier = Modifier.weight(1f))
            // The button takes both values from isLoading, so a loading button can't be clicked.
            // Once loading ends, it turns back into a plain, clickable button.
            PrimaryButton(
                text = "Продолжить",
                onClick = onContinue,
                enabled = !isLoading,
                loading = isLoading
            )
        }
    }
}
