/*
 * Lays the caller's content out as a full-width column inside this card, with 16 dp padding and 8
 * dp between children; the background is partly transparent, so whatever lies behind the card
 * shows through.
 */
package com.obrolio.feature.onboarding.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.White

/** «Стеклянная» карточка: полупрозрачный белый фон со светлой рамкой. */
@Composable
fun StekloKartochka(content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(18.dp)
    Column(
        Modifier.fillMaxWidth()
            .background(White.copy(alpha = 0.72f), shape)
            .border(1.dp, White, shape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}
