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

import unnamed.AppPalette
import unnamed.CompositionLocalReader
import unnamed.DocumentRef
import unnamed.ThemeColorReader

/**
 * isLoading defaults to false, so callers without a view model get an enabled button.
 */
@Composable
fun SuccessScreen(
    onContinue: () -> Unit,
    isLoading: Boolean = false,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppPalette.background
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Equal weights split the spare height, so the badge and texts stay centred above the
            // button pinned at the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Colours come from the current theme locals, so they follow whichever theme encloses
            // this screen.
            IconBadge(
                icon = DocumentRef.successIcon(),
                backgroundColor = ThemeColorReader.LocalColors.current.accent,
                contentColor = ThemeColorReader.LocalColors.current.onAccent
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = "Готово",
                color = ThemeColorReader.LocalColors.current.textPrimary,
                style = CompositionLocalReader.LocalTypography.current.heading
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "Добро пожаловать в Пример Сервис",
                color = ThemeColorReader.LocalColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = CompositionLocalReader.LocalTypography.current.body
            )
            // Pairs with the top spacer; removing either shifts the content off centre.
            Spacer(modifier = Modifier.weight(1f))
            // Disabled while loading, so onContinue cannot fire before the profile fetch
            // completes.
            PrimaryButton(
                text = "Продолжить",
                onClick = onContinue,
                enabled = !isLoading,
                loading = isLoading
            )
        }
    }
}
