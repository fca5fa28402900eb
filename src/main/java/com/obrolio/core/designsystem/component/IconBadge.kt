/*
 * Draws an icon centred inside a filled circle. By default the circle is 80dp and the icon 36dp,
 * with a primary-coloured icon on the theme's soft brand colour. contentDescription defaults to
 * null, so unless the caller passes one, accessibility services treat the badge as decorative.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.vector.ImageVector
import com.obrolio.core.designsystem.theme.AppTheme

/** Circular icon badge. */
@Composable
public fun IconBadge(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    size: Dp = 80.dp,
    iconSize: Dp = 36.dp,
    background: Color = AppTheme.colors.brandSoft,
    tint: Color = AppTheme.colors.primary,
    contentDescription: String? = null,
) {
    Box(
        modifier = modifier
            .size(size)
            .background(background, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // iconSize is independent of size. With the defaults, the icon leaves (80 − 36) / 2 = 22dp
        // of circle on each side.
        Icon(imageVector = icon, contentDescription = contentDescription, modifier = Modifier.size(iconSize), tint = tint)
    }
}
