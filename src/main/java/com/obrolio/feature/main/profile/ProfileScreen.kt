/*
 * Lays out one list row: a tinted icon tile, a title and subtitle, and a trailing chevron. It is
 * declared on ColumnScope, so it can only be called inside a Column. The Row inside it places the
 * three parts side by side, 12 dp apart, centred vertically. No click handling is attached in this
 * code.
 */
package com.obrolio.feature.main.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet600

@Composable
private fun ColumnScope.content() {
    androidx.compose.foundation.layout.Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 38 dp square tile has 11 dp rounded corners and holds a 20 dp icon at its centre.
        Box(
            modifier = Modifier
                .size(38.dp)
                .background(Violet50, RoundedCornerShape(11.dp)),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription makes accessibility services skip this icon, so the text
            // next to it carries the meaning.
            Icon(imageVector = Icons.Default.HelpOutline, contentDescription = null, modifier = Modifier.size(20.dp), tint = Violet600)
        }
        // weight(1f) makes the text column take all width left over by the tile and the chevron,
        // which pushes the chevron to the far end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = "Помощь и FAQ", color = Slate900, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
            // A 2 dp gap separates the title from the smaller grey subtitle below it.
            Spacer(Modifier.height(2.dp))
            Text(text = "Частые вопросы, инструкции, поддержка", color = Slate500, style = MaterialTheme.typography.bodyMedium)
        }
        Icon(imageVector = Icons.Default.ChevronRight, contentDescription = null, tint = Slate500)
    }
}
