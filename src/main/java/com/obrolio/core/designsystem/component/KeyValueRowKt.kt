package com.obrolio.core.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obrolio.core.designsystem.theme.slate500
import com.obrolio.core.designsystem.theme.slate900

import unnamed.TextAlignment
import unnamed.TextRenderer
import unnamed.TypographyTokens

@Composable
public fun KeyValueRow(label: String, value: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
    
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically ) {
    
                TextRenderer(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = slate500,
                    textStyle = TypographyTokens.LocalTypography.current.body )
                TextRenderer(
                    text = value,
                    modifier = Modifier.weight(1.2f),
                    color = slate900,
                    textAlign = TextAlignment(6),
                    textStyle = TypographyTokens.LocalTypography.current.bodyEmphasis )
            }
}

/**
 * This has the same layout as KeyValueRow, but a composable slot replaces the value text.
 */
@Composable
public fun KeyValueRowWithSlot(
    label: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
    
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically ) {
    
                TextRenderer(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = slate500,
                    textStyle = TypographyTokens.LocalTypography.current.body )
                // The slot column uses the same 1.2 weight, so its label lines up with plain
                // KeyValueRow labels.
                Row(
                    modifier = Modifier.weight(1.2f),
                    verticalAlignment = Alignment.Top ) {
        content()
            }
            }
}
