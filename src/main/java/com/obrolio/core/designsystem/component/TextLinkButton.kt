package com.obrolio.core.designsystem.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.LocalTrnWaffleColors
import unnamed.LocalTrnWaffleTypography

/**
 * Text-only link button. Emphasized text is bold in the primary content colour; otherwise it is
 * regular weight in the accent colour.
 */
@Composable
fun TextLinkButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    emphasized: Boolean = false,
) {
    androidx.compose.material3.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        content = {
            Text(
                text = text,
                style = if (emphasized) LocalTrnWaffleTypography.current.body1Bold else LocalTrnWaffleTypography.current.body1Regular,
                color = if (emphasized) LocalTrnWaffleColors.current.contentPrimary else LocalTrnWaffleColors.current.contentAccent,
            )
        },
    )
}
