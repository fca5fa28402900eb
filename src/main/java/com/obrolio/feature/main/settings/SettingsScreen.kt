package com.obrolio.feature.main.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.red600
import com.obrolio.core.designsystem.theme.slate500
import unnamed.IconRenderer
import unnamed.ModifierFactory
import unnamed.TextRenderer

// Содержимое кнопки подтверждения удаления аккаунта.
internal val DeleteButtonContent: @Composable RowScope.() -> Unit = {
    TextRenderer.render(text = "Удалить", color = red600)
}

/**
 * The cancel label keeps the default colour, so only the delete action is shown in red.
 */
internal val CancelButtonContent: @Composable RowScope.() -> Unit = {
    TextRenderer.render(text = "Отмена")
}

/**
 * The button shows only an icon, so contentDescription is its only text for accessibility
 * services.
 */
internal val CloseButtonContent: @Composable () -> Unit = {
    IconRenderer.render(
        imageVector = ModifierFactory.closeIcon(),
        contentDescription = "Закрыть",
        modifier = Modifier.padding(18.dp),
        tint = slate500,
    )
}

internal val DeleteAccountPromptContent: @Composable () -> Unit = {
    TextRenderer.render(text = "Удалить аккаунт и данные?")
}

/**
 * The notice states that the deletion cannot be undone.
 */
internal val PersonalDataNoticeContent: @Composable () -> Unit = {
    TextRenderer.render(text = "Ваши персональные данные будут удалены (152-ФЗ, ст. 21), сертификат электронной подписи стёрт с устройства, доступ к документам прекращён.\n\nДействие необратимо.")
}
