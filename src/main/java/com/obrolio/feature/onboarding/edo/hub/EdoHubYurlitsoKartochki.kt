/*
 * Compose pieces for an onboarding hub: a section heading and a card that shows the state of the
 * organization's signature. The card derives two flags from the nullable PodpisOrganizatsii and
 * uses them to choose the icon colors, title, body text and action button, giving three states: no
 * signature, a signature whose godna is false, and a usable one. The private helpers Fishka and
 * Stroka draw the status pill and the label/value rows inside the card. The card holds no state of
 * its own, and the caller decides whether any button appears.
 */
package com.obrolio.feature.onboarding.edo.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.White

/** Заголовок раздела. */
@Composable
fun RazdelZagolovok(tekst: String) {
    Text(
        text = tekst,
        color = Slate900,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * Карточка подписи организации: есть ли КЭП руководителя и подходит ли она к
 * организации, данные подписи и кнопка подключения / смены.
 */
@Composable
fun PodpisOrganizatsiiKartochka(
    podpis: PodpisOrganizatsii?,
    onPodklyuchit: (() -> Unit)?,
) {
    // One shape is shared by the shadow, clip and border so they all follow the same outline. The
    // shadow comes before clip so it is not cut off, and the background comes after it so it fills
    // only the rounded area.
    val shape = RoundedCornerShape(20.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 10.dp,
                shape = shape,
                ambientColor = Slate900.copy(alpha = 0.08f),
                spotColor = Slate900.copy(alpha = 0.16f),
            )
            .clip(shape)
            .background(
                Brush.verticalGradient(
                    listOf(White.copy(alpha = 0.94f), White.copy(alpha = 0.8f)),
                ),
            )
            .border(1.dp, White.copy(alpha = 0.9f), shape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // godna is false whenever podpis is null, so est && godna is the same as godna. est is
        // still needed to tell a missing signature apart from an unsuitable one.
        val est = podpis != null
        val godna = podpis != null && podpis.godna
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tile turns green only in the usable state. The missing and unsuitable states
            // share the amber colors.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (est && godna) Green100 else Amber50),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.Key,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = if (est && godna) Green700 else Amber700,
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The branch order matters: !est is tested first, so godna is reached only when a
                // signature exists. With est false the title reads as not connected, and with est
                // true and godna false the wrong-signature text is shown.
                Text(
                    text = when {
                        !est -> "Подпись руководителя не подключена"
                        godna -> "Подпись организации"
                        else -> "Подключена не та подпись"
                    },
                    color = Slate900,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
                if (est && godna) {
                    Fishka("Подключена", Green100, Green700)
                }
            }
        }

        // This tests podpis itself rather than est so that Kotlin smart-casts podpis to non-null
        // in the later branches.
        if (podpis == null) {
            Text(
                text = "Операторам нужна КЭП руководителя с ИНН организации — её выдаёт ФНС. Подключите токен с ней, и заявки операторам уйдут этой подписью.",
                color = Slate700,
                style = MaterialTheme.typography.bodySmall,
            )
        } else if (!podpis.godna) {
            Text(
                text = "В привязанной подписи ИНН ${podpis.inn}, а у организации другой. Операторам нужна КЭП руководителя именно вашей организации.",
                color = Slate700,
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            Stroka("Подписывает") {
                Text(
                    text = podpis.vladelets,
                    color = Slate900,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // inn is copied to a local so the null check smart-casts it to String for Text. A null
            // inn simply omits the row.
            val inn = podpis.inn
            if (inn != null) {
                Stroka("ИНН организации") {
                    Text(
                        text = inn,
                        color = Slate900,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // An empty or whitespace-only vydan hides the row.
            if (!podpis.vydan.isBlank()) {
                Stroka("Выдана") {
                    Text(
                        text = podpis.vydan,
                        color = Slate900,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        // A null callback removes the button, leaving the card read-only.
        if (onPodklyuchit != null) {
            if (est && godna) {
                TextLinkButton(
                    text = "Сменить подпись →",
                    onClick = onPodklyuchit,
                )
            } else {
                // Here est being true means the signature is unsuitable, so the label asks for the
                // director's signature. When no signature exists, the shorter label is used.
                PrimaryButton(
                    text = if (est) "Подключить подпись руководителя" else "Подключить подпись",
                    onClick = onPodklyuchit,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/** Скруглённая плашка-статус. */
@Composable
private fun Fishka(tekst: String, fon: Color, tsvet: Color) {
    // A 999.dp radius is larger than half of any realistic height, and Compose clamps it, so the
    // corners always form a full pill.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(fon)
            .padding(horizontal = 10.dp, vertical = 4.dp),
    ) {
        Text(
            text = tekst,
            color = tsvet,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** Строка «подпись — значение» с подписью фиксированной ширины. */
@Composable
private fun Stroka(nazvanie: String, znachenie: @Composable () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The fixed 120.dp width lines up the values across all rows in a card.
        Text(
            text = nazvanie,
            modifier = Modifier.width(120.dp),
            color = Slate500,
            style = MaterialTheme.typography.bodySmall,
        )
        // Wrapping the slot in a Column stacks several value composables vertically beside the
        // label instead of placing them in the Row.
        Column {
            znachenie()
        }
    }
}
