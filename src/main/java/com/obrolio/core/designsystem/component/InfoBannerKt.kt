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

import com.obrolio.core.designsystem.theme.amber50
import com.obrolio.core.designsystem.theme.amber700
import com.obrolio.core.designsystem.theme.blue50
import com.obrolio.core.designsystem.theme.blue700
import com.obrolio.core.designsystem.theme.green50
import com.obrolio.core.designsystem.theme.green700
import com.obrolio.core.designsystem.theme.orange50
import com.obrolio.core.designsystem.theme.orange700

import unnamed.FilterInput
import unnamed.DocumentRef
import unnamed.IconRenderer
import unnamed.ShapeTokens
import unnamed.ThemeColorReader
import unnamed.TextRenderer
import unnamed.TypographyTokens

@Composable
public fun InfoBanner(
    title: FilterInput,
    icon: DocumentRef,
    modifier: Modifier = Modifier,
    tone: InfoBannerTone = InfoBannerTone.Neutral,
) {
    val colors = ThemeColorReader.LocalThemeData.current
    // Neutral follows the current theme colors. Every other tone uses a fixed palette pair that is
    // not read from the theme.
    val (background, content) = when (tone) {
        InfoBannerTone.Neutral -> colors.background to colors.content
        InfoBannerTone.Info -> blue50 to blue700
        InfoBannerTone.Warning -> amber50 to amber700
        InfoBannerTone.Success -> green50 to green700
        InfoBannerTone.Danger -> orange50 to orange700
    }

    // The caller's modifier comes first, so padding the caller adds sits outside the colored
    // background.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(background, ShapeTokens.LocalShapes.current.cardShape)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // A null contentDescription makes accessibility services skip the icon, so the title text
        // alone carries the message.
        IconRenderer(
            file = icon,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 2.dp)
                .size(20.dp),
            tint = content,
        )
        TextRenderer(
            text = title,
            color = content,
            textStyle = TypographyTokens.LocalTypography.current.body,
        )
    }
}
