/*
 * Shows a logo image scaled to fit its bounds. When the current configuration reports night mode,
 * it uses the white variant.
 */
package com.obrolio.core.designsystem.component

import android.content.res.Configuration

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource

import com.obrolio.core.designsystem.R

import androidx.compose.ui.layout.ContentScale

@Composable
public fun KubLogo(modifier: Modifier = Modifier) {
    // The mask keeps only the night bits of uiMode. Undefined and "no" both fall through to the
    // regular logo.
    val isNight = (LocalConfiguration.current.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    Image(
        painter = painterResource(
            if (isNight) R.drawable.img_kub_logo_white
            else R.drawable.img_kub_logo,
        ),
        contentDescription = "Северный Маршрут",
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}
