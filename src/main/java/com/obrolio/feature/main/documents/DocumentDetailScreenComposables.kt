/*
 * Holds fixed Russian captions, messages and action-button texts for the document detail screen,
 * each emitted as a single Compose Text that reads no state. Every action variant takes a RowScope
 * parameter it never uses, so callers must pass a scope, such as the one inside a Row or button
 * content lambda.
 */
package com.obrolio.feature.main.documents

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.obrolio.core.designsystem.theme.Slate700
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme

// ═════════════════════════════════════════════
// DocumentDetailScreen compose-функции

@Composable
internal fun renderDetailPinLabel() {
    Text("ПИН токена")
}

@Composable
internal fun renderDetailNoTokenMessage() {
    Text("Нет действующей МЧД")
}

@Composable
internal fun renderDetailActionDefault(pinKeypadState: RowScope) {
    Text("Отмена")
}

@Composable
internal fun renderDetailActionSignWithTerms(pinKeypadState: RowScope) {
    Text("Подписать с оговорками")
}

@Composable
internal fun renderDetailNoteLabel() {
    Text("Замечания к грузу")
}

@Composable
internal fun renderDetailAddFlashLabel() {
    Text("Вставьте флешку")
}

@Composable
internal fun renderDetailSignLabel() {
    // Uses no explicit style or color, so Text takes the surrounding content color and text style.
    Text(
        text = "Оператор, скорее всего, отклонит подпись от имени перевозчика. Если подписываете за себя (ИП), доверенность не нужна — можно продолжить."
    )
}

@Composable
internal fun renderDetailTokenMissingMessage() {
    // Unlike the other texts, this sets Slate700 and the theme's bodyMedium style; the message is
    // joined from several literals into one string.
    Text(
        text = "Токен с подписью не найден. Подключите его к телефону " +
            "через OTG-переходник и нажмите «Повторить». Если токен " +
            "вставлен, проверьте, что OTG-подключение включено в " +
            "настройках телефона.",
        color = Slate700,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
internal fun renderDetailCodeLabel() {
    Text("Код подтверждения")
}

@Composable
internal fun renderDetailReasonLabel() {
    Text("Причина отказа")
}

@Composable
internal fun renderDetailActionSignNote(pinKeypadState: RowScope) {
    Text("Есть замечания к грузу?")
}

/**
 * Shows the same cancel text as the cancel variants; the repeat text comes from
 * renderDetailActionRepeat.
 */
@Composable
internal fun renderDetailActionRepeatOne(pinKeypadState: RowScope) {
    Text("Отмена")
}

@Composable
internal fun renderDetailActionCancelOne(pinKeypadState: RowScope) {
    Text("Отмена")
}

/**
 * Shows the sign-anyway text; the add-МЧД text comes from renderDetailActionAdd.
 */
@Composable
internal fun renderDetailActionAddMchd(pinKeypadState: RowScope) {
    Text("Всё равно подписать")
}

@Composable
internal fun renderDetailActionCancelTwo(pinKeypadState: RowScope) {
    Text("Отмена")
}

@Composable
internal fun renderDetailActionReject(pinKeypadState: RowScope) {
    Text("Отклонить")
}

@Composable
internal fun renderDetailActionAdd(pinKeypadState: RowScope) {
    Text("Добавить МЧД")
}

@Composable
internal fun renderDetailActionRepeat(pinKeypadState: RowScope) {
    Text("Повторить")
}

@Composable
internal fun renderDetailActionCancel(pinKeypadState: RowScope) {
    Text("Отмена")
}
