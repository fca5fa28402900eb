/*
 * Draws a 32 dp circular badge for one step, picking fill and content colours from its
 * StepBadgeState and showing either the step number or a check mark. OnboardingStepIndicator calls
 * it once per step with a one-based index.
 */
@file:JvmName("StepBadgeKt")

package com.obrolio.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

@Composable
fun StepBadge(index: Int, state: StepBadgeState, modifier: Modifier = Modifier) {
    val bg: Color
    val fg: Color
    // Active and Done share the violet fill and white foreground, so only the check icon in the
    // Box below tells a finished step from the current one.
    when (state) {
        StepBadgeState.Pending -> {
            bg = Slate200;
            fg = Slate500
        }

        StepBadgeState.Active -> {
            bg = Violet600;
            fg = White
        }

        StepBadgeState.Done -> {
            bg = Violet600;
            fg = White
        }
    }

    Box(
        modifier = modifier
            .size(32.dp)
            .background(bg, CircleShape), contentAlignment = Alignment.Center
    ) {
        if (state == StepBadgeState.Done) {
            Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(18.dp), tint = fg)
        } else {
            // The index is printed as passed, with no offset, so callers supply one-based numbers.
            Text(text = index.toString(), style = MaterialTheme.typography.labelLarge, color = fg)
        }
    }
}
