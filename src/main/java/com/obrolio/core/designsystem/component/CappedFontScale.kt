/*
 * Limits text scaling for its content by providing a Density whose font scale is the smaller of
 * the current scale and maxFontScale. Pixel density is passed through unchanged.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

import kotlin.math.min

/**
 * Caps [androidx.compose.ui.unit.Density.fontScale] at [maxFontScale] for its content.
 */
@Composable
public fun CappedFontScale(
    maxFontScale: Float = 1.15f,
    content: @Composable () -> Unit,
) {
    val current = LocalDensity.current
    // For example, a system scale of 1.3 with the default cap becomes 1.15, while 1.0 stays 1.0. A
    // new Density is built only when the current one or the cap changes.
    val capped = remember(current, maxFontScale) {
        Density(density = current.density, fontScale = min(current.fontScale, maxFontScale))
    }
    CompositionLocalProvider(LocalDensity provides capped, content = content)
}
