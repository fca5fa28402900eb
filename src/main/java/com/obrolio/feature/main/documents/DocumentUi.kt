/*
 * Turns raw document data into Russian display text and draws a colored status chip. Type codes
 * and history actions are matched case-insensitively with fallbacks, and statuses go through an
 * exhaustive when. Dates are reordered from ISO order, and waybill numbers that look
 * machine-generated are hidden by returning null. DocumentStatusChip reuses the label extension,
 * so each status's text and colors stay paired in one file.
 */
package com.obrolio.feature.main.documents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.data.documents.model.DocumentStatus
import com.obrolio.core.data.edo.operatorDisplayName
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Blue50
import com.obrolio.core.designsystem.theme.Blue700
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate500

/** Коды типов документов — полные расшифровки для интерфейса. */
internal fun documentTypeLabel(type: String): String =
    when (type.uppercase()) {
        "T1", "Т1", "T1ETRN", "Т1ЭТРН" -> "Титул грузоотправителя"
        "T2", "Т2", "T2ETRN", "Т2ЭТРН" -> "Приём груза перевозчиком"
        "T3", "Т3", "T3ETRN", "Т3ЭТРН" -> "Приёмка грузополучателем"
        "T4", "Т4", "T4ETRN", "Т4ЭТРН" -> "Выдача груза"
        else -> "Транспортная накладная"
    }

/**
 * Forwards the code unchanged to operatorDisplayName, so the label comes entirely from there.
 */
internal fun edoOperatorLabel(code: String): String = operatorDisplayName(code)

internal fun formatIsoDate(iso: String?): String {
    // Null, empty or whitespace-only input yields an empty string rather than a placeholder.
    if (iso.isNullOrBlank()) return ""
    // Only the first ten characters are read, so any time part is dropped and yyyy-mm-ddThh:mm
    // becomes dd.mm.yyyy.
    val datePart = iso.take(10)
    val parts = datePart.split("-")
    // Input that does not split into exactly three dash-separated parts, such as abc, is returned
    // as its truncated prefix without reordering.
    return if (parts.size == 3) "${parts[2]}.${parts[1]}.${parts[0]}" else datePart
}

/**
 * Matching ignores case, and refused and rejected both show the same label; an unknown action is
 * shown as the raw string.
 */
internal fun historyActionLabel(action: String): String =
    when (action.lowercase()) {
        "created" -> "Создан"
        "viewed" -> "Просмотрен"
        "signed" -> "Подписан"
        "signed_with_reservations" -> "Подписан с оговорками"
        "refused" -> "Отклонён"
        "sent" -> "Отправлен"
        "received" -> "Получен"
        "error" -> "Ошибка"
        "assigned" -> "Взят в работу"
        "rejected" -> "Отклонён"
        else -> action
    }

/**
 * Returns null when the value looks like an internal identifier rather than a number a person
 * would recognise, so callers can show other text; otherwise returns the trimmed value.
 */
internal fun humanWaybillNumber(raw: String): String? {
    val trimmed = raw.trim()
    if (trimmed.isBlank()) return null
    if (trimmed.startsWith("ON_", ignoreCase = true)) return null
    // A 36-character value with four dashes, shaped like a UUID, is rejected, while shorter dashed
    // numbers pass.
    if (trimmed.count { it == '-' } >= 4 && trimmed.length >= 32) return null
    // Digit-only strings of 15 or more characters are rejected, while 14 digits such as
    // 12345678901234 still pass.
    val isNumeric = trimmed.length >= 15 && trimmed.all { it.isDigit() }
    if (isNumeric) return null
    return trimmed
}

/**
 * There is no else branch, so a new DocumentStatus case will not compile until it is added here
 * and in the chip's color table.
 */
internal fun DocumentStatus.label(): String =
    when (this) {
        DocumentStatus.NeedSign -> "Требует подписи"
        DocumentStatus.InProgress -> "В работе"
        DocumentStatus.Signed -> "Подписан"
        DocumentStatus.SignedWithReservations -> "С оговорками"
        DocumentStatus.Refused -> "Отклонён"
        DocumentStatus.Error -> "Ошибка"
        DocumentStatus.Unknown -> "—"
    }

@Composable
fun DocumentStatusChip(
    status: DocumentStatus,
    modifier: Modifier = Modifier,
) {
    // Pairs a background and a foreground color: NeedSign and SignedWithReservations share amber,
    // and Refused and Error share red with the background at 12% alpha.
    val (bg, fg) = when (status) {
        DocumentStatus.NeedSign -> Amber50 to Amber700
        DocumentStatus.InProgress -> Blue50 to Blue700
        DocumentStatus.Signed -> Green100 to Green700
        DocumentStatus.SignedWithReservations -> Amber50 to Amber700
        DocumentStatus.Refused -> Red600.copy(alpha = 0.12f) to Red600
        DocumentStatus.Error -> Red600.copy(alpha = 0.12f) to Red600
        DocumentStatus.Unknown -> Slate100 to Slate500
    }
    // A 999 dp corner radius exceeds half the chip height, which gives fully rounded pill ends.
    Row(
        modifier = modifier
            .background(bg, RoundedCornerShape(999.dp))
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Draws a small dot in the text color as a status marker before the label.
        Box(modifier = Modifier.size(6.dp).background(fg, CircleShape))
        Text(
            text = status.label(),
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium),
            color = fg,
        )
    }
}
