/*
 * Draws the logo badge: a white box in the theme's large shape with a thin outline, centring a
 * drawable scaled to the badge.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.R

@Composable
fun AppLogoBadge(
    modifier: Modifier = Modifier,
    size: Dp = 96.dp,
) {
    // Sharing one shape keeps the fill and border corners aligned.
    val shape = MaterialTheme.shapes.large
    Box(
        modifier = modifier
            .size(size)
            .background(Color.White, shape)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, shape),
        contentAlignment = Alignment.Center,
    ) {
        // The image takes 55% of the side, e.g. 52.8dp at the default 96dp; the null description
        // marks it decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_kub_cube),
            contentDescription = null,
            modifier = Modifier.size(size * 0.55f),
        )
    }
}
