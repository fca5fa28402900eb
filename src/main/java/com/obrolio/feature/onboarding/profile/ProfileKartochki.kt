/*
 * Renders two onboarding profile cards in Jetpack Compose. One shows an organization or sole
 * proprietor found in a registry lookup. The other explains why a lookup failed and offers a retry
 * or manual entry. Both sit inside SteklyannayaKartochka, which stacks its children vertically
 * with 10 dp gaps. The organization card takes its labels and colors from the party's isIndividual
 * flag, and its status chip comes from statusFishka, which returns null for unrecognized statuses
 * so that no chip is drawn. Optional fields that are blank are left out rather than shown empty.
 */
package com.obrolio.feature.onboarding.profile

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
import com.obrolio.core.data.dadata.model.OrganizationParty
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Blue50
import com.obrolio.core.designsystem.theme.Blue700
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White

/**
 * Builds the party card from several parts: a tinted tile with the kind label, then the name and
 * registration numbers, status and year chips, an OKVED chip, manager and address rows, and a
 * link. Each optional part depends on its own field being non-blank, so the card's height changes
 * from party to party.
 */
@Composable
fun OrganizatsiyaKartochka(party: OrganizationParty, onClick: () -> Unit) {
    // isInd selects the violet or blue palette and the labels ОГРНИП/ОГРН and Регион/Адрес. It
    // also hides the KPP and manager parts, which are shown only for non-individuals.
    val isInd = party.isIndividual
    SteklyannayaKartochka {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (isInd) Violet100 else Blue50),
                contentAlignment = Alignment.Center,
            ) {
                // When party.kind is blank, the tile falls back to a two-letter abbreviation
                // chosen by isInd. A non-blank kind is shown exactly as given.
                val kind = party.kind.ifBlank { if (isInd) "ИП" else "ЮЛ" }
                Text(
                    kind,
                    color = if (isInd) Violet600 else Blue700,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    party.nazvanie,
                    color = Slate900,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // Worked example: a legal entity with ogrn "123" and kpp "456" gives "ОГРН 123 ·
                // КПП 456". The " · КПП" part depends only on KPP being present, so a legal entity
                // with a blank ogrn gets a string that starts with the separator.
                val rekvizity = buildString {
                    if (party.ogrn.isNotBlank()) {
                        if (isInd) append("ОГРНИП ") else append("ОГРН ")
                        append(party.ogrn)
                    }
                    if (!isInd && party.kpp.isNotBlank()) {
                        append(" · КПП ")
                        append(party.kpp)
                    }
                }
                // The line is skipped when nothing was appended. This happens, for example, for an
                // individual with a blank ogrn, because KPP is never added for individuals.
                if (rekvizity.isNotBlank()) {
                    Text(
                        rekvizity,
                        color = Slate500,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        // This row is always emitted, even when both chips are absent. An empty row is still a
        // child of the card's spaced column.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            statusFishka(party)?.let { fishka ->
                Fishka(
                    fishka.first,
                    fishka.second,
                    fishka.third,
                )
            }
            if (party.godRegistratsii.isNotBlank()) {
                // The year string is inserted verbatim, so "2015" becomes "с 2015 г.".
                Fishka("с ${party.godRegistratsii} г.", Slate100, Slate700)
            }
        }
        if (party.okved.isNotBlank()) {
            Row {
                Fishka("ОКВЭД ${party.okved}", Slate100, Slate700)
            }
        }
        // The manager block requires both a non-individual party and a non-blank name. The
        // position line under the name is shown only when dolzhnost is also non-blank.
        if (!isInd && party.managementName.isNotBlank()) {
            Stroka(label = "Руководитель") {
                Text(
                    party.managementName,
                    color = Slate900,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                if (party.dolzhnost.isNotBlank()) {
                    Text(
                        party.dolzhnost,
                        color = Slate500,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        if (party.address.isNotBlank()) {
            Stroka(label = if (isInd) "Регион" else "Адрес") {
                Text(
                    party.address,
                    color = Slate900,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // The link text depends on isInd. onClick is the only interaction this card exposes.
        TextLinkButton(
            text = if (isInd) "Это не я →" else "Это не моя организация →",
            onClick = onClick,
        )
    }
}

/**
 * Builds the card for a failed registry lookup. It picks a heading and a hint for each
 * PoiskOshibka case and shows them beside an amber question-mark tile. It then offers a retry link
 * and, unless lockInn is true, a manual-entry link.
 */
@Composable
fun PoiskOshibkaKartochka(
    oshibka: PoiskOshibka,
    yurLitso: Boolean,
    lockInn: Boolean,
    onPovtorit: () -> Unit,
    onZapolnitVruchnuyu: () -> Unit,
) {
    // This when is used as an expression with no else branch, so it must cover every PoiskOshibka
    // case. yurLitso changes only the NeNaydeno heading, choosing between the sole-proprietor and
    // legal-entity registries. NetSvyazi and Servis share the same hint.
    val (zagolovok, podtekst) = when (oshibka) {
        PoiskOshibka.NeNaydeno -> Pair(
            if (!yurLitso) "В ЕГРИП нет ИП с таким ИНН" else "В ЕГРЮЛ нет организации с таким ИНН",
            "Проверьте номер. Свежую регистрацию ФНС публикует до 5 дней.",
        )
        PoiskOshibka.NetSvyazi -> Pair(
            "Нет связи с реестром",
            "Можно заполнить реквизиты вручную — сверим их позже по сертификату.",
        )
        PoiskOshibka.Servis -> Pair(
            "Реестр сейчас недоступен",
            "Можно заполнить реквизиты вручную — сверим их позже по сертификату.",
        )
    }
    SteklyannayaKartochka {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Amber50),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "?",
                    color = Amber700,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    zagolovok,
                    color = Slate900,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    podtekst,
                    color = Slate500,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            TextLinkButton(text = "Повторить поиск", onClick = onPovtorit)
            // When lockInn is true, the manual-entry link is not rendered and onZapolnitVruchnuyu
            // can't be triggered from this card.
            if (!lockInn) {
                TextLinkButton(text = "Заполнить вручную", onClick = onZapolnitVruchnuyu)
            }
        }
    }
}

// Полупрозрачная карточка: тень, вертикальный градиент белого и светлая рамка.
@Composable
private fun SteklyannayaKartochka(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val shape = RoundedCornerShape(20.dp)
    // The order of the modifiers matters. The shadow comes before clip, so it is drawn around the
    // rounded shape instead of being cut off. clip then keeps the translucent gradient inside the
    // corners. padding comes last, so content sits 16 dp inside the 1 dp border.
    Column(
        modifier = modifier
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
    ) { content(); }
}

/**
 * Pill-shaped chip. The 999 dp corner radius is larger than the chip's height, so both ends are
 * fully rounded.
 */
@Composable
private fun Fishka(
    text: String,
    background: Color,
    textColor: Color,
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(background)
            .padding(horizontal = 10.dp, vertical = 5.dp),
    ) {
        Text(
            text,
            color = textColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

// Текст, фон и цвет текста плашки статуса; null для неизвестного статуса.
fun statusFishka(party: OrganizationParty): Triple<String, Color, Color>? = when (party.status) {
    "LIQUIDATED" -> {
        // Status codes are matched as exact, case-sensitive strings, so any other spelling falls
        // through to null. The adjective agrees in gender with the party type: masculine for an
        // individual, feminine for an organization.
        val tekst = if (party.isIndividual) "Ликвидирован" else "Ликвидирована"
        // The liquidation date is appended with a leading space only when it is non-blank. A date
        // string d gives "Ликвидирована d", and a blank date gives just the word.
        val data = party.liquidationDate.takeIf { it.isNotBlank() }?.let { " $it" }.orEmpty()
        Triple("$tekst$data", Red600.copy(alpha = 0.12f), Red600)
    }
    "BANKRUPT" -> Triple("Банкротство", Red600.copy(alpha = 0.12f), Red600)
    "LIQUIDATING" -> Triple("В стадии ликвидации", Amber50, Amber700)
    "REORGANIZING" -> Triple("Реорганизация", Amber50, Amber700)
    "ACTIVE" -> Triple(
        if (party.isIndividual) "Действующий" else "Действующая",
        Green100,
        Green700,
    )
    else -> null
}

/**
 * Draws a labeled row with a fixed 96 dp label column, so values in consecutive rows line up. The
 * content lines are stacked with a 1 dp gap.
 */
@Composable
private fun Stroka(label: String, content: @Composable () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            label,
            modifier = Modifier.width(96.dp),
            color = Slate500,
            style = MaterialTheme.typography.bodySmall,
        )
        Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
            content()
        }
    }
}
