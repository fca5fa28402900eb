/*
 * A generic equal-width tab row in which each option fills one weighted slot. The selected option
 * is painted on a rounded pill. Each option can be gated through isEnabled: a tap on a disabled
 * option is routed to onDisabled instead of onSelected, and its label is dimmed. Selection is
 * fully controlled by the caller through selected, which is compared to each option with ==.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White

/**
 * Shared segmented tab row. Idle = light slate background, violet pill when selected.
 */
@Composable
fun <T> SegmentedTabs(
    options: List<T>,
    selected: T,
    onSelected: (T) -> Unit,
    label: (T) -> String,
    modifier: Modifier = Modifier,
    isEnabled: (T) -> Boolean = { true },
    onDisabled: (T) -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Slate100, RoundedCornerShape(12.dp))
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        options.forEach { option ->
            val isSelected = option == selected
            // isEnabled is evaluated for every option on each recomposition, so it should be
            // cheap.
            val enabled = isEnabled(option)
            // clickable is applied even to disabled options so that onDisabled can react, for
            // example to explain why the tab is unavailable.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        if (isSelected) Violet600 else Slate100,
                        RoundedCornerShape(10.dp),
                    )
                    .clickable { if (enabled) onSelected(option) else onDisabled(option) }
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = label(option),
                    color = when {
                        // Selection is checked first, so a selected option that is also disabled
                        // still shows white text rather than the dimmed colour.
                        isSelected -> White
                        enabled -> Slate500
                        else -> Slate500.copy(alpha = 0.4f)
                    },
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}
