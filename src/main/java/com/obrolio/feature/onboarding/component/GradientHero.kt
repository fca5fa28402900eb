/*
 * Draws the opening hero card of an onboarding screen from text arguments and one GeroyPalitra.
 * The icon and title always appear. The eyebrow, shown above the title, and the subtitle, badge
 * and footnote, shown below it, each appear only when not null, with 8 dp between whatever is
 * present.
 */
package com.obrolio.feature.onboarding.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.White

/**
 * Карточка-герой в начале экрана: иконка, надзаголовок, заголовок, пояснение, бейдж и сноска на
 * градиенте выбранной [palette].
 */
@Composable
fun GradientHero(
    icon: ImageVector,
    title: String,
    subtitle: String? = null,
    eyebrow: String? = null,
    badge: String? = null,
    footnote: String? = null,
    palette: GeroyPalitra = GeroyPalitra.Fioletovaya,
) {
    val shape = RoundedCornerShape(20.dp)
    Column(
        Modifier.fillMaxWidth()
            .background(Brush.verticalGradient(listOf(palette.fon, White)), shape)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A white tile sets the accent-tinted icon off from the coloured top of the gradient.
        Box(Modifier.size(48.dp).background(White, RoundedCornerShape(14.dp)), contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(26.dp), tint = palette.akcent)
        }
        eyebrow?.let { Text(it, color = palette.akcent, style = MaterialTheme.typography.labelMedium) }
        Text(title, color = Slate900, style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold))
        subtitle?.let { Text(it, color = Slate700, style = MaterialTheme.typography.bodyMedium) }
        badge?.let {
            // The badge is a pill of white text on the accent colour. No fill modifier is set, so
            // its width follows its text rather than the card.
            Text(
                it,
                Modifier.background(palette.akcent, RoundedCornerShape(999.dp)).padding(horizontal = 10.dp, vertical = 4.dp),
                color = White,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        footnote?.let { Text(it, color = Slate500, style = MaterialTheme.typography.bodySmall) }
    }
}
