/*
 * Wraps Compose content in Material 3 theming chosen by ComposeStyle.
 */
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle

/** Draws [content] in the theme that [style] selects. */
@Composable
fun GuiTheme(style: ComposeStyle, content: @Composable () -> Unit) {
    // Only the colour scheme varies: darkTheme true picks the default dark scheme and false the
    // light one, while typography and shapes keep the Material defaults.
    MaterialTheme(colorScheme = if (style.darkTheme) darkColorScheme() else lightColorScheme(), content = content)
}
