/*
 * Builds the screen where a user without a signature chooses between starting issuance and booking
 * an office visit, with the issuance price and a short office list below. Two view models feed it:
 * CertPaymentViewModel gives credit and price state after load() is started on first composition,
 * and CaOfficesViewModel gives offices grouped by city. CaChoiceRoute collects both states and
 * hands plain values to the private composables OfficesPreview and CertPriceNote, each of which
 * draws nothing when its data is missing. Both the office card and the preview link call the same
 * onOffice callback. citiesWord builds the count phrase with Russian noun agreement for the
 * preview link.
 */
package com.obrolio.feature.onboarding.ukep.capoints

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obrolio.core.data.ca.model.CaOffice
import com.obrolio.core.designsystem.component.SelectionCard
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import com.obrolio.feature.onboarding.component.ScreenSectionHeader
import com.obrolio.feature.onboarding.component.ScreenTopBar
import com.obrolio.feature.onboarding.ukep.payment.CertPaymentUiState
import com.obrolio.feature.onboarding.ukep.payment.CertPaymentViewModel

/**
 * Выбор способа получения подписи: «Начать выпуск» либо «Записаться в офис».
 *
 * Ниже — цена выпуска и превью офисов выдачи из [CaOfficesViewModel]. Ссылка «Показать все офисы»
 * ведёт туда же, что и кнопка записи ([onOffice]).
 */
@Composable
fun CaChoiceRoute(
    onBack: () -> Unit,
    onStart: () -> Unit,
    onOffice: () -> Unit,
    model: CaOfficesViewModel = hiltViewModel(),
    priceViewModel: CertPaymentViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so load() runs once when the route enters composition, not on every
    // recomposition; it runs again only if the route leaves composition and comes back.
    LaunchedEffect(Unit) { priceViewModel.load() }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // changes in the background are picked up when the screen returns.
    val priceState by priceViewModel.uiState.collectAsStateWithLifecycle()
    val state by model.uiState.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize()) {
        ScreenTopBar(title = "Получить подпись", onBack = onBack)
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ScreenSectionHeader(
                icon = Icons.Filled.Draw,
                title = "Подписи ещё нет",
                subtitle = "Получить подпись нужно лично в офисе — по предварительной записи, с паспортом и СНИЛС. Заявление можно заполнить здесь заранее, чтобы в офисе было быстрее.",
            )
            Spacer(Modifier.height(4.dp))
            SelectionCard(
                title = "Начать выпуск",
                icon = Icons.Filled.Draw,
                onClick = onStart,
                subtitle = "Заполните заявление здесь, распечатайте и получите подпись в офисе",
            )
            SelectionCard(
                title = "Записаться в офис",
                icon = Icons.Filled.Storefront,
                onClick = onOffice,
                subtitle = "Выберите офис и время — запишем прямо здесь, приходите с паспортом и СНИЛС",
            )
            Spacer(Modifier.height(4.dp))
            CertPriceNote(priceState)
            // The preview takes the first office of each of the first three city groups, while
            // cities gets every group's city so OfficesPreview can count the rest. mapNotNull
            // drops groups with no offices: with 7 groups where the second is empty, two offices
            // are shown and remaining becomes 5.
            OfficesPreview(
                cities = state.groups.map { it.city },
                offices = state.groups.take(3).mapNotNull { it.offices.firstOrNull() },
                onShowMore = onOffice,
            )
        }
    }
}

/**
 * Блок «Офисы выдачи по России»: по одному офису на город и ссылка на полный список.
 * Пока офисов нет, блок не показывается.
 */
@Composable
private fun OfficesPreview(
    cities: List<String>,
    offices: List<CaOffice>,
    onShowMore: () -> Unit,
) {
    // Leaves before drawing anything, so the block is hidden while there are no groups, or when
    // none of the first three groups has an office, even if cities is not empty.
    if (offices.isEmpty()) return
    // Сколько городов не попало в превью.
    val remaining = (cities.size - offices.size).coerceAtLeast(0)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(White, RoundedCornerShape(14.dp))
            .border(1.dp, Slate200, RoundedCornerShape(14.dp))
            .padding(vertical = 4.dp),
    ) {
        Text(
            text = "ОФИСЫ ВЫДАЧИ ПО РОССИИ",
            color = Slate500,
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
            modifier = Modifier.padding(start = 14.dp, top = 12.dp, bottom = 4.dp),
        )
        // One row per office in list order, each with a pin icon, the city and the address.
        offices.forEach { office ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.LocationOn,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Violet600,
                )
                // weight(1f) gives the text column all the width left after the icon and spacing.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = office.city,
                        color = Slate900,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
                    )
                    // maxLines = 1 keeps every row at one address line, so long addresses are cut
                    // off.
                    Text(
                        text = office.address,
                        color = Slate500,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        // Ссылка на полный список офисов; если часть городов не показана, называет их число.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onShowMore)
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Small violet circle with a plus, drawn as text and not as an icon.
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .background(Violet100, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "+",
                    color = Violet600,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            Spacer(Modifier.size(10.dp))
            // The count is added only when some cities were left out. With remaining = 5 the text
            // ends with "ещё 5 городов". With remaining = 0 it is the bare label.
            Text(
                text = if (remaining > 0) "Показать все офисы: ещё ${citiesWord(remaining)}" else "Показать все офисы",
                color = Violet600,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.weight(1f),
            )
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Violet600,
            )
        }
    }
}

/** Число городов с согласованным словом: «1 город», «3 города», «5 городов». */
fun citiesWord(count: Int): String {
    // The last two digits are checked first because 11–14 always take "городов" even though their
    // last digit is 1–4. So 112 gives "городов", while 22 gives "города".
    val last2 = count % 100
    // Kotlin's % keeps the sign of count, so for a negative count last1 is never in 1..4 and the
    // else branch gives "городов". Zero also falls to else: "0 городов".
    val last1 = count % 10
    val word = when {
        last2 in 11..14 -> "городов"
        // Covers 1, 21, 101 and so on. 11 is already taken by the first branch.
        last1 == 1 -> "город"
        last1 in 2..4 -> "города"
        else -> "городов"
    }
    return "$count $word"
}

/**
 * Цена выпуска: либо выпуск уже оплачен, либо сколько он стоит. Без данных о кредите или при
 * выключенной оплате ничего не показывает.
 */
@Composable
private fun CertPriceNote(state: CertPaymentUiState) {
    // A null credit means no payment data yet, so the note is skipped and the route's layout stays
    // the same.
    val credit = state.credit ?: return
    // When payment is disabled no price is shown at all, not even the paid message.
    if (!credit.paymentEnabled) return
    // Any positive available value shows the paid message. Zero or a negative value shows the
    // price from priceRub.
    val label = if (credit.available > 0) {
        "Выпуск оплачен — можно продолжать"
    } else {
        "Выпуск платный: ${credit.priceRub} ₽. Оплата на шаге выпуска — один раз за один ключ."
    }
    // Plain secondary text with no action; payment itself happens later in the issuance flow.
    Text(label, color = Slate500, style = MaterialTheme.typography.bodySmall)
}
