/*
 * Provides one fixed composable lambda, run in a column scope, that draws an "all done" row: a
 * green rounded tile holding a check icon, then a title and a hint line. As an object property,
 * the lambda is built once and the same instance is reused.
 */
package com.obrolio.feature.main.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green600
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900

internal object ComposableSingletonsHomeScreenKt {
    /**
     * The row fills the width with 6 dp vertical padding and 14 dp gaps, and centres the tile and
     * the text block vertically.
     */
    val allDoneContent: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The green fill is drawn with a 14 dp rounded shape, and the 27 dp icon sits centred
            // in the 50 dp square.
            Box(
                modifier = Modifier.size(50.dp).background(Green100, RoundedCornerShape(14.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // The content description is null, so accessibility services skip the icon and the
                // text beside it carries the meaning.
                Icon(
                    imageVector = Icons.Outlined.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(27.dp),
                    tint = Green600,
                )
            }
            // Weight 1f gives this column all the width left after the 50 dp tile and the 14 dp
            // gap.
            Column(modifier = Modifier.weight(1f)) {
                // The title uses semi-bold titleMedium in dark slate, and the hint below uses
                // bodyMedium in a lighter slate.
                Text(
                    text = "Всё сделано",
                    color = Slate900,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                Text(
                    text = "Новые накладные придут уведомлением",
                    color = Slate500,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
