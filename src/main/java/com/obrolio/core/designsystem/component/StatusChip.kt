package com.obrolio.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet600

enum class StatusChipTone { Neutral, Primary, Success }

/** Small pill with a status text; the tone picks its fill and text colours. */
@Composable
fun StatusChip(text: String, tone: StatusChipTone = StatusChipTone.Neutral, modifier: Modifier = Modifier) {
    val (background, content) = when (tone) {
        StatusChipTone.Neutral -> Slate100 to Slate700
        StatusChipTone.Primary -> Violet100 to Violet600
        StatusChipTone.Success -> Green100 to Green700
    }
    Text(
        text = text,
        modifier = modifier
            .background(background, RoundedCornerShape(999.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = content,
        style = MaterialTheme.typography.labelMedium,
    )
}
