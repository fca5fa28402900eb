/*
 * Draws one tappable option row for onboarding choices: a tinted icon tile, a text column with
 * title, subtitle and chip labels, and a trailing arrow. The caller supplies the icon tile
 * colours, the chip colours and optionally the arrow tint. The card background, its border and the
 * title and subtitle colours are fixed. The whole card is a single click target that calls
 * onClick.
 */
package com.obrolio.feature.onboarding.component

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate400
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.White

/**
 * Карточка выбора варианта: иконка на цветной плашке [bg] с оттенком [tint], заголовок, пояснение,
 * метки-чипы и стрелка; нажатие — [onClick].
 */
@Composable
fun ChoiceCard(
    icon: ImageVector,
    bg: Color,
    tint: Color,
    title: String,
    subtitle: String,
    tags: List<String>,
    chipBg: Color,
    chipText: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    arrowTint: Color = Slate400,
) {
    val shape = RoundedCornerShape(18.dp)
    // The caller's modifier comes first, then full width, background, border and click, with
    // padding last, so the 16 dp inner padding lies inside the tappable area.
    Row(
        modifier.fillMaxWidth()
            .background(White, shape)
            .border(1.dp, Slate200, shape)
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 44 dp tile around a 24 dp icon leaves 10 dp on each side; the icon is decorative, so
        // it has no content description.
        Box(Modifier.size(44.dp).background(bg, RoundedCornerShape(12.dp)), contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
        }
        // Weight 1f gives the text column all the width left after the tile and the arrow, which
        // keeps the arrow at the right edge.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(title, color = Slate900, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
            Text(subtitle, color = Slate500, style = MaterialTheme.typography.bodySmall)
            // The chips sit in a single row that does not wrap.
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                tags.forEach { tag ->
                    Text(
                        tag,
                        Modifier.background(chipBg, RoundedCornerShape(999.dp)).padding(horizontal = 8.dp, vertical = 3.dp),
                        color = chipText,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = arrowTint)
    }
}
