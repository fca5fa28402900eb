/*
 * Renders one document-upload slot as a tinted card whose content follows DocSlotState: Empty
 * shows the slot hint plus Camera and Gallery buttons, Uploading shows the hint with a small
 * spinner, and Done shows the completion label, a check icon and, when a retry callback is given,
 * a re-shoot link. The card holds no state of its own; the caller owns each DocSlotUi and changes
 * its state as an upload moves on. personDocSlots supplies the default pair of slots, passport and
 * SNILS, each tied to a file-type constant from the sign data layer.
 */
package com.obrolio.feature.onboarding.ukep.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obrolio.core.data.sign.FILE_TYPE_PASSPORT_SCAN
import com.obrolio.core.data.sign.FILE_TYPE_SNILS_SCAN
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.component.TextLinkButton

/** Слот документа: заголовок, текст состояния и кнопки «Камера»/«Галерея» или «Переснять». */
@Composable
fun DocSlotCard(
    ui: DocSlotUi,
    onCamera: () -> Unit,
    onGallery: () -> Unit,
    label: String = "Загружено ✓",
    onRetry: (() -> Unit)? = null,
) {
    // The background marks finished slots: primary at 8% alpha when Done, otherwise surfaceVariant
    // at 45% alpha.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = if (ui.state == DocSlotState.Done) {
            MaterialTheme.colorScheme.primary.copy(alpha = 0.08f)
        } else {
            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f)
        },
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text column all the width left after the trailing
                // indicator, so a long title wraps instead of pushing the icon out of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(ui.title, style = MaterialTheme.typography.titleSmall)
                    // The subtitle is the caller's label once Done (by default "Загружено ✓"), and
                    // the slot's hint in both Empty and Uploading.
                    val sub = when (ui.state) {
                        DocSlotState.Done -> label
                        else -> ui.hint
                    }
                    Text(
                        sub,
                        style = MaterialTheme.typography.bodySmall,
                        color = if (ui.state == DocSlotState.Done) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                    )
                }
                when (ui.state) {
                    // Nothing trails in Empty; the Camera and Gallery buttons below take that
                    // role.
                    DocSlotState.Empty -> { }
                    DocSlotState.Uploading -> CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        strokeWidth = 2.dp,
                    )
                    DocSlotState.Done -> Icon(
                        Icons.Filled.CheckCircle,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
            // The pick buttons appear only while Empty, so a slot that is uploading or done offers
            // no way to start a second pick.
            if (ui.state == DocSlotState.Empty) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each button sits in an equal-weight Box, so the two halves split the row
                    // evenly whatever their label lengths.
                    Box(modifier = Modifier.weight(1f)) {
                        PrimaryButton(text = "Камера", onClick = onCamera)
                    }
                    Box(modifier = Modifier.weight(1f)) {
                        SecondaryButton(text = "Галерея", onClick = onGallery)
                    }
                }
            }
            // The re-shoot link needs both the Done state and a non-null onRetry; passing null
            // hides it.
            if (ui.state == DocSlotState.Done && onRetry != null) {
                TextLinkButton(text = "Переснять", onClick = onRetry)
            }
        }
    }
}

/**
 * List order is the display order, passport first and then SNILS; the first argument ties each
 * slot to its file-type constant.
 */
fun personDocSlots(): List<DocSlotUi> = listOf(
    DocSlotUi(FILE_TYPE_PASSPORT_SCAN, "Паспорт", "Разворот с фото"),
    DocSlotUi(FILE_TYPE_SNILS_SCAN, "СНИЛС", "Лицевая сторона"),
)
