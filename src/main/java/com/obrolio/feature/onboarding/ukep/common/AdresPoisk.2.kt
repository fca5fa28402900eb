package com.obrolio.feature.onboarding.ukep.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.obrolio.core.designsystem.theme.slate500
import com.obrolio.core.designsystem.theme.violet600

/**
 * Hint text, in the muted slate500 colour.
 */
@Composable
private fun addressPlaceholder() {
    Text(
        text = "Город, улица, дом",
        color = slate500,
    )
}

/**
 * Has a content description, unlike the info icon, so screen readers announce it as a close
 * action.
 */
@Composable
private fun addressClearIcon() {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Закрыть",
        tint = slate500,
    )
}

/**
 * A null description marks this icon as decorative, so accessibility services skip it.
 */
@Composable
private fun addressInfoIcon() {
    Icon(
        imageVector = Icons.Outlined.Info,
        contentDescription = null,
        tint = violet600,
    )
}
