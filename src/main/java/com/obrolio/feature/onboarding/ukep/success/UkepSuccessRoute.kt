/*
 * Shows the certificate on this device after a successful install, reading every field from the
 * view model's state and laying it out in a column that scrolls vertically. The state flow is
 * collected here, so each new state the model emits redraws the hero, rows and chips. The badge in
 * the hero depends on the validity field, and pressing the button hands control back to the
 * caller. The model's commit is called first and onNext second.
 */
package com.obrolio.feature.onboarding.ukep.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.obrolio.core.designsystem.component.KeyValueRow
import com.obrolio.core.designsystem.component.KeyValueRowWithSlot
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.StatusChip
import com.obrolio.core.designsystem.component.StatusChipTone
import com.obrolio.feature.onboarding.component.GeroyPalitra
import com.obrolio.feature.onboarding.component.GradientHero
import com.obrolio.feature.onboarding.component.StekloKartochka
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VerifiedUser


/** Успешная установка УКЭП. Hero + поля сертификата + «К накладным». */
@Composable
fun UkepSuccessRoute(
    onNext: () -> Unit,
    model: UkepSuccessViewModel = hiltViewModel(),
) {
    // The delegate reads the latest value, and collectAsState recomposes this function whenever
    // the model's flow emits.
    val state by model.state.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
            .padding(top = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The badge is null, and so not passed, when validTo is exactly "—". Any other value v
        // gives "Действителен до v".
        GradientHero(
            icon = Icons.Filled.VerifiedUser,
            title = "Ваш сертификат",
            subtitle = "Выпущен удостоверяющим центром и установлен на этот телефон.",
            badge = state.validTo.takeIf { it != "—" }?.let { "Действителен до $it" },
            palette = GeroyPalitra.Zelyonaya,
        )

        // Each row prints its state string as it is, with no formatting here, so the model decides
        // the text.
        StekloKartochka {
            KeyValueRow(label = "Владелец", value = state.owner)
            KeyValueRow(label = "Удостоверяющий центр", value = state.issuerCa)
            KeyValueRow(label = "Провайдер", value = state.provider)
            KeyValueRow(label = "Серийный номер", value = state.serialNumber)
            KeyValueRow(label = "Действителен до", value = state.validTo)
            // Type and status appear as chips with fixed tones, whatever text they hold.
            KeyValueRowWithSlot(
                label = "Тип",
                content = { StatusChip(text = state.type, tone = StatusChipTone.Primary) },
            )
            KeyValueRowWithSlot(
                label = "Статус",
                content = { StatusChip(text = state.status, tone = StatusChipTone.Success) },
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // commit runs before onNext, so the model gets its call before the caller moves on.
        PrimaryButton(text = "К накладным", onClick = {
            model.commit()
            onNext()
        })
    }
}
