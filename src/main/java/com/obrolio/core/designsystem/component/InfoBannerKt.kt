/*
 * Draws a full-width banner with rounded corners that holds an icon and a line of styled text. The
 * tone picks one color pair: the first color fills the background and the second tints both the
 * icon and the text. The banner shows only the title text and the icon that the caller passes in.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString

import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.AppTheme
import com.obrolio.core.designsystem.theme.Blue50
import com.obrolio.core.designsystem.theme.Blue700
import com.obrolio.core.designsystem.theme.Green50
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Orange50
import com.obrolio.core.designsystem.theme.Orange700

@Composable
public fun InfoBanner(
    title: AnnotatedString,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    tone: InfoBannerTone = InfoBannerTone.Neutral,
) {
    val colors = AppTheme.colors
    // Neutral reads its colors from the theme, so it follows the theme's palette. Every other tone
    // uses a fixed pair of colors, for example Warning gives an Amber50 fill with Amber700 icon
    // and text.
    val (background, content) = when (tone) {
        InfoBannerTone.Neutral -> colors.background to colors.content
        InfoBannerTone.Info -> Blue50 to Blue700
        InfoBannerTone.Warning -> Amber50 to Amber700
        InfoBannerTone.Success -> Green50 to Green700
        InfoBannerTone.Danger -> Orange50 to Orange700
    }

    // The order of the modifiers matters. The width is set first so the shaped background covers
    // the whole row. The padding comes after the background, so the padding sits inside the
    // colored area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(background, MaterialTheme.shapes.medium)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The description is null, so screen readers read only the title. The Row aligns its
        // children to the top by default, so the 2dp top padding moves the 20dp icon down to sit
        // beside the first line of text.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 2.dp)
                .size(20.dp),
            tint = content,
        )
        Text(
            text = title,
            color = content,
            style = AppTheme.type.body,
        )
    }
}
