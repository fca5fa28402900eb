/*
 * Shows connection-loss UI in Compose: a full offline placeholder with a retry button, a compact
 * banner for when saved data is shown, and a text check that flags an error message as
 * connectivity-related. The composables hold no state; the caller supplies the retry callback and
 * the loading flag.
 */
package com.obrolio.feature.main.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Slate300
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.White
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudOff

/**
 * The message text can be replaced but the title stays fixed; isRetrying is passed to the button
 * as its loading state, and onRetry runs when the button is pressed.
 */
@Composable
fun OfflineState(
    onRetry: () -> Unit,
    isRetrying: Boolean,
    modifier: Modifier = Modifier,
    message: String = "Проверьте интернет-соединение и попробуйте снова"
) {
    // The caller's modifier applies only to this outer column; each child starts from a fresh
    // Modifier, so outside padding or size never reaches the icon or texts.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Иконка отсутствия сети на круглом фоне
        Box(
            modifier = Modifier
                .size(72.dp)
                .background(White, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The description is null because the icon is decorative; the title text below already
            // names the state.
            Icon(
                imageVector = Icons.Outlined.CloudOff,
                contentDescription = null,
                modifier = Modifier.size(34.dp),
                tint = Slate300
            )
        }
        Text("Нет соединения", color = Slate700, style = MaterialTheme.typography.titleMedium)
        Text(
            text = message,
            style = MaterialTheme.typography.bodyMedium,
            color = Slate500,
            textAlign = TextAlign.Center
        )
        // This adds to the column's 12dp spacing, so the button sits 12 + 4 + 12 = 28dp below the
        // message.
        Spacer(modifier = Modifier.height(4.dp))
        SecondaryButton("Повторить", onRetry, loading = isRetrying)
    }
}

@Composable
fun StaleBanner(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Amber50, RoundedCornerShape(10.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // маленькая иконка
        Icon(
            imageVector = Icons.Outlined.CloudOff,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Amber700
        )
        Text(
            text = "Показаны сохранённые данные · нет соединения",
            style = MaterialTheme.typography.bodySmall,
            color = Amber700
        )
    }
}

fun isOfflineError(error: String?): Boolean {
    // Null, empty or whitespace-only input is never treated as offline; this check also
    // smart-casts error to non-null for the lines below.
    if (error.isNullOrBlank()) return false
    val e = error.lowercase()
    // The stems match several word forms, so "Нет интернета" lowercases to "нет интернета" and
    // returns true, while "Timeout" returns false.
    return e.contains("соединени") || e.contains("интернет")
}
