package com.obrolio.feature.main.documents

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.slate500
import unnamed.PinKeypadState
import unnamed.TypographyTokens

// ═════════════════════════════════════════════
// DocumentListScreen compose-функции

@Composable
internal fun renderListDatesLabel() {
    // Section caption in the micro style and slate500, inset 24dp from the start and 16dp from the
    // item above.
    Text(
        text = "Свои даты",
        style = TypographyTokens.current.micro,
        color = slate500,
        modifier = Modifier.padding(start = 24.dp, top = 16.dp)
    )
}

/**
 * Text has no style here, so the enclosing button supplies its style and colour.
 */
@Composable
internal fun renderListActionCancel(pinKeypadState: PinKeypadState) {
    Text("Отмена")
}

@Composable
internal fun renderListActionReady(pinKeypadState: PinKeypadState) {
    Text("Готово")
}
