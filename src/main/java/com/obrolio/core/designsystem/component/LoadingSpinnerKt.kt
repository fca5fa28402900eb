package com.obrolio.core.designsystem.component

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import androidx.compose.material3.CircularProgressIndicator
import com.obrolio.core.designsystem.theme.Violet600

@Composable
public fun LoadingSpinner(
    modifier: Modifier = Modifier,
    size: Dp = 64.dp,
    strokeWidth: Dp = 4.dp,
) {
    // The color is always Violet600. Callers can change only the size, the stroke width and the
    // modifier.
    CircularProgressIndicator(
        modifier = modifier.size(size),
        color = Violet600,
        strokeWidth = strokeWidth,
    )
}
