/*
 * Bundles a notification's icon painter with its container and tint colours.
 */
package com.obrolio.feature.main.notifications

import androidx.compose.ui.graphics.Color

internal data class NotificationVisuals(
    val icon: IconPainter,
    val container: Color,
    val tint: Color,
)
