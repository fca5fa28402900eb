/*
 * Renders a row whose whole surface toggles a boolean. Tapping calls onChange with the negation of
 * checked. The row keeps no state of its own, so it changes look only when the caller passes a new
 * checked value. The checked flag picks the background, the border width and colour, and whether
 * the small box is filled and shows a check mark.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import com.obrolio.core.designsystem.theme.AppTheme

/** Full-width toggle row with a label, an optional hint and a check box. */
@Composable
public fun CheckableRow(
    label: String,
    checked: Boolean,
    onChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null,
) {
    val shape = MaterialTheme.shapes.large
    // Checked rows get a 2dp violet outline and unchecked rows a 1dp grey one, so the selection
    // reads through outline weight as well as colour.
    val border = if (checked) BorderStroke(2.dp, Violet600) else BorderStroke(1.dp, Slate200)
    // Background, border and clickable come before padding. This makes the tap area cover the
    // whole shaped row, and the 14dp padding sits inside the border.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (checked) Violet50 else AppTheme.colors.surface, shape)
            .border(border, shape)
            .clickable { onChange(!checked) }
            .padding(horizontal = 14.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width left after the 24dp box and the 12dp gap.
        // Long labels therefore wrap instead of pushing the box out of the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(label, color = AppTheme.colors.text, style = AppTheme.type.body)
            // When hint is null, only the label is shown and no empty caption line is added.
            hint?.let { Text(it, color = AppTheme.colors.textMuted, style = AppTheme.type.caption) }
        }
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(if (checked) Violet600 else White, RoundedCornerShape(6.dp))
                .border(1.dp, if (checked) Violet600 else Slate200, RoundedCornerShape(6.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // An unchecked box stays empty, white with a grey outline. The check icon has a null
            // description, so accessibility services skip it and the label text describes the row.
            if (checked) Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(16.dp), tint = White)
        }
    }
}
