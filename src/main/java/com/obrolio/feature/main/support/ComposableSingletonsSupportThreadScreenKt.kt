package com.obrolio.feature.main.support

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700

/** Текст кнопки отмены. */
@Composable
internal fun RowScope.cancelButton() {
    Text("Отмена")
}

/** Кнопка подтверждения закрытия. */
@Composable
internal fun RowScope.closeButton() {
    Text("Закрыть")
}

/** Заголовок диалога закрытия обращения. */
@Composable
internal fun closeDialogTitle() {
    Text("Закрыть обращение?")
}

/** Пояснение в диалоге закрытия обращения. */
@Composable
internal fun closeDialogText() {
    // This text promises the thread is kept but becomes read-only, so it must match what closing
    // actually does.
    Text("Переписка сохранится, но писать в неё будет нельзя. Если вопрос вернётся — создайте новое обращение.")
}

/** Иконка меню действий. */
@Composable
internal fun actionsIcon() {
    // This icon has no visible label, so screen readers announce only this contentDescription.
    Icon(Icons.Filled.MoreVert, contentDescription = "Действия", tint = Slate700)
}

/** Пункт «Закрыть обращение». */
@Composable
internal fun closeActionText() {
    Text("Закрыть обращение")
}

/** Подсказка в поле ввода сообщения. */
@Composable
internal fun messagePlaceholder() {
    // Slate500 keeps the placeholder visibly lighter than typed text.
    Text("Сообщение…", color = Slate500)
}
