package ru.evtatia.sdk.kassa.payments.utils.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import unnamed.LocalDimensions

// Only the top corners are rounded; the bottom ones keep the default shape
@Composable
internal fun Modifier.roundBottomSheetCorners() = clip(
    RoundedCornerShape(
        topStart = LocalDimensions.current.cornerRadius,
        topEnd = LocalDimensions.current.cornerRadius,
    )
)
