package com.obrolio.core.designsystem.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.AppTheme

/**
 * A choice shown as a card: icon badge, title, optional subtitle and a chevron; the whole card is the tap target.
 * A [selected] card (the chosen or the preferred option) is outlined in the primary colour.
 */
@Composable
fun SelectionCard(
    title: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    selected: Boolean = false,
) {
    val outline = if (selected) Modifier.border(2.dp, AppTheme.colors.primary, MaterialTheme.shapes.large) else Modifier
    SoftCard(modifier = modifier.then(outline), onClick = onClick) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconBadge(icon, size = 44.dp, iconSize = 22.dp)
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(title, color = AppTheme.colors.text, style = AppTheme.type.bodyEmphasis)
                subtitle?.let { Text(it, color = AppTheme.colors.textMuted, style = AppTheme.type.caption) }
            }
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppTheme.colors.textMuted,
            )
        }
    }
}
