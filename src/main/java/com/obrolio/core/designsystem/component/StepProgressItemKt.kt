/*
 * Renders one row of a vertical progress list: a 28 dp leading indicator followed by the item's
 * text. The StepProgressState is read three times: once for the indicator, once for the text
 * colour and once for the font weight. Nothing is remembered between recompositions, so the row
 * changes only when the caller passes a different state.
 */
@file:JvmName("StepProgressItemKt")

package com.obrolio.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green600
import com.obrolio.core.designsystem.theme.Slate300
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet600
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.text.font.FontWeight

/**
 * A single line-item in a stepper:
 * shows a circular spinner when [state] == Active,
 * a green check when Done,
 * and an outlined circle when Pending.
 *
 * [SIDE_EFFECT] None.
 */
@Composable
fun StepProgressItem(text: String, state: StepProgressState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // All three branches fill a 28 dp square, so the text starts at the same offset in every
        // state and rows stay aligned in a list.
        when (state) {
            // The indeterminate spinner animates by itself for as long as the row stays Active.
            StepProgressState.Active -> CircularProgressIndicator(
                modifier = Modifier.size(28.dp), color = Violet600, strokeWidth = 2.5.dp
            )

            StepProgressState.Done -> Box(
                modifier = Modifier
                    .size(28.dp)
                    .background(Green100, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(18.dp), tint = Green600)
            }

            // Pending draws only a 1.5 dp outline with no fill, so it reads as an empty slot.
            StepProgressState.Pending -> {
                // Outlined placeholder
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .border(1.5.dp, Slate300, CircleShape)
                )
            }
        }
        // The text colour follows the indicator: green for Done, Slate900 for Active and muted
        // Slate500 for Pending.
        val color = when (state) {
            StepProgressState.Active -> Slate900
            StepProgressState.Done -> Green600
            StepProgressState.Pending -> Slate500
        }
        // Only Active gets the FontWeight.SemiBold weight; Done and Pending share FontWeight.Normal. Colour is then the only
        // thing that separates those two.
        val fontWeight = when (state) {
            StepProgressState.Active -> FontWeight.SemiBold
            StepProgressState.Done -> FontWeight.Normal
            StepProgressState.Pending -> FontWeight.Normal
        }
        // Only the weight is copied into bodyLarge, so the size and line height still come from
        // the theme.
        Text(
            text = text,
            color = color,
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = fontWeight)
        )
    }
}
