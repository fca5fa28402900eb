/*
 * Provides the framed container for an onboarding form section and a small title for field groups
 * inside it. FormSection places ScreenSectionHeader above the caller's content in one white
 * bordered column, so the header and every child of content share the same 12 dp spacing.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.White

/** Раздел анкеты: заголовок с иконкой и поля раздела в рамке. */
@Composable
fun FormSection(
    icon: ImageVector,
    title: String,
    subtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = RoundedCornerShape(16.dp)
    Column(
        Modifier.fillMaxWidth().background(White, shape).border(1.dp, Slate200, shape).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ScreenSectionHeader(icon, title, subtitle)
        // content runs in this Column's scope, so each field it emits becomes a direct child,
        // spaced the same way as the header.
        content()
    }
}

/** Подзаголовок группы полей внутри раздела. */
@Composable
fun FieldGroupTitle(text: String) {
    // The 4 dp top padding adds to the surrounding 12 dp spacing, so a group title sits 16 dp
    // below the field before it, which sets groups apart.
    Text(
        text,
        Modifier.padding(top = 4.dp),
        color = Slate900,
        style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
    )
}
