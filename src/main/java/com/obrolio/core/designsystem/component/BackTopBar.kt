/*
 * Draws a fixed-height bar holding one back-arrow button at the start edge. Tapping the button
 * calls onBack directly, so the caller decides what navigation happens. The caller's modifier is
 * applied before the width, height and padding set here.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import com.obrolio.core.designsystem.theme.AppTheme

/** Top bar row holding a back arrow button. */
@Composable
public fun BackTopBar(onBack: () -> Unit, modifier: Modifier = Modifier) {
    // The bar is full width and 56dp tall. The 4dp start padding insets the button from the edge,
    // and CenterStart keeps it vertically centred.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 4.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        IconButton(onClick = onBack) {
            // The auto-mirrored arrow flips in right-to-left layouts. The fixed description string
            // is what accessibility services announce, and the tint follows the theme text colour.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Назад",
                modifier = Modifier.size(28.dp),
                tint = AppTheme.colors.text,
            )
        }
    }
}
