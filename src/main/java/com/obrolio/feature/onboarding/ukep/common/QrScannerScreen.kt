package com.obrolio.feature.onboarding.ukep.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.white

@Composable
private fun qrCloseIcon() {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Закрыть",
        tint = white,
    )
}

/**
 * The RowScope receiver means this can only be called inside a Row, where the icon, spacer and
 * text sit side by side.
 */
@Composable
private fun RowScope.takePhotoFallbackContent() {
    // Decorative, with a null description, because the text after it already names the action.
    Icon(
        imageVector = Icons.Outlined.PhotoCamera,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = white,
    )
    // Keeps an 8dp gap between the 18dp icon and the label.
    Spacer(modifier = Modifier.size(8.dp))
    Text(
        text = "Не сканируется — сфотографировать",
        color = white,
    )
}

@Composable
private fun RowScope.takePhotoInsteadContent() {
    Text(
        text = "Сфотографировать QR вместо сканирования",
        color = white,
    )
}

@Composable
private fun RowScope.openAppSettingsContent() {
    Text(
        text = "Открыть настройки приложения",
        color = white,
    )
}
