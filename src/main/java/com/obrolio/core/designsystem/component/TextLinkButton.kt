/*
 * Renders a Material 3 text button holding one Text whose look comes from AppTheme: emphasized
 * links use the emphasis body style in the plain text colour, others the body style in the primary
 * colour.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obrolio.core.designsystem.theme.AppTheme

@Composable
fun TextLinkButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    emphasized: Boolean = false,
) {
    // The fully qualified Material TextButton receives onClick, modifier and enabled unchanged.
    androidx.compose.material3.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        content = {
            Text(
                text = text,
                style = if (emphasized) AppTheme.type.bodyEmphasis else AppTheme.type.body,
                color = if (emphasized) AppTheme.colors.text else AppTheme.colors.primary,
            )
        },
    )
}
