package com.obrolio.feature.main.documents

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate500
import androidx.compose.foundation.layout.RowScope
import com.obrolio.core.designsystem.theme.AppTheme

// ═════════════════════════════════════════════
// DocumentListScreen compose-функции

@Composable
internal fun renderListDatesLabel() {
    // Section caption in the micro style and Slate500, inset 24dp from the start and 16dp from the
    // item above.
    Text(
        text = "Свои даты",
        style = AppTheme.type.micro,
        color = Slate500,
        modifier = Modifier.padding(start = 24.dp, top = 16.dp)
    )
}

/**
 * Text has no style here, so the enclosing button supplies its style and colour.
 */
@Composable
internal fun renderListActionCancel(pinKeypadState: RowScope) {
    Text("Отмена")
}

@Composable
internal fun renderListActionReady(pinKeypadState: RowScope) {
    Text("Готово")
}
