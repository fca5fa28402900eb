/*
 * Draws a section heading: a violet icon tile next to a bold title, with an optional muted
 * subtitle. FormSection uses it at the top of each form section. Colours and sizes are fixed here,
 * so only the icon and texts vary from one use to the next.
 */
package com.obrolio.feature.onboarding.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet600

/** Заголовок раздела экрана: иконка в плашке, заголовок и пояснение. */
@Composable
fun ScreenSectionHeader(icon: ImageVector, title: String, subtitle: String? = null) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The tile is 44 dp with a 24 dp icon, the same sizes ChoiceCard uses; the icon is
        // decorative and has no content description.
        Box(Modifier.size(44.dp).background(Violet100, RoundedCornerShape(12.dp)), contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = Violet600)
        }
        // The text column has no weight, so it takes only the width its text needs; a null
        // subtitle leaves just the title.
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(title, color = Slate900, style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold))
            subtitle?.let { Text(it, color = Slate500, style = MaterialTheme.typography.bodyMedium) }
        }
    }
}
