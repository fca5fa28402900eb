/*
 * Lays out a row with a muted label on the left and a value on the right. The label and the value
 * share the width after a 16dp gap, in a 1 to 1.2 weight ratio. KeyValueRow shows a string value
 * in the emphasis style, aligned to the end. KeyValueRowWithSlot puts caller-supplied content in
 * the same right-hand share, so both kinds of row line up when stacked.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import com.obrolio.core.designsystem.theme.AppTheme
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900

@Composable
public fun KeyValueRow(label: String, value: String, modifier: Modifier = Modifier) {
    // The weights split the width that is left after the gap. For example, a 336dp row leaves
    // 320dp, so the label gets about 145.5dp (320 / 2.2) and the value gets about 174.5dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
    
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically ) {
    
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = Slate500,
                    style = AppTheme.type.body )
                // TextAlign.End pushes the value against the right edge of its share, even when
                // the text is shorter than that share.
                Text(
                    text = value,
                    modifier = Modifier.weight(1.2f),
                    color = Slate900,
                    textAlign = TextAlign.End,
                    style = AppTheme.type.bodyEmphasis )
            }
}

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
    
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = Slate500,
                    style = AppTheme.type.body )
                // This Row keeps the same 1.2 weight so the slot lines up with the values in
                // KeyValueRow. Inside it, the content is aligned to the top, while the outer row
                // centers the whole block against the label.
                Row(
                    modifier = Modifier.weight(1.2f),
                    verticalAlignment = Alignment.Top ) {
        content()
            }
            }
}
