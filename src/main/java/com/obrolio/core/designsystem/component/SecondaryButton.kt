package com.obrolio.core.designsystem.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.White

/**
 * Outlined pill with translucent White fill. While loading it ignores clicks and shows a spinner
 * instead of the text.
 */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    val shape = RoundedCornerShape(999.dp)

    // The shadow comes before clip so it falls outside the pill. Clip comes before background so
    // the 62% White fill follows the rounded shape. The container is transparent so that fill
    // shows through.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 6.dp,
                shape = shape,
                ambientColor = Slate900.copy(alpha = 0.08f),
                spotColor = Slate900.copy(alpha = 0.18f),
            )
            .clip(shape)
            .background(color = White.copy(alpha = 0.62f))
            .defaultMinSize(minHeight = 56.dp),
        enabled = enabled && !loading,
        shape = shape,
        border = BorderStroke(1.dp, White.copy(alpha = 0.9f)),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
            // Keeps full contrast for the spinner while loading
            disabledContentColor = if (loading) {
                MaterialTheme.colorScheme.onSurface
            } else {
                // Dimmed to 38% only when disabled without loading.
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            },
        ),
    ) {
        // The spinner is drawn in onSurface explicitly, matching the full-contrast content colour
        // used while loading.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = MaterialTheme.colorScheme.onSurface,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = text,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
