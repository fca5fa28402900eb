/*
 * Shows certificate details as labelled rows in a bordered card for the user to review, with a
 * confirm button and a consent note below. A fixed top bar sits above an inner column that
 * scrolls. All values come from the view model's state property, which is assigned once in its
 * init block and never reassigned. The back and confirm actions go straight to the caller's
 * callbacks, so the screen changes no state itself.
 */
package com.obrolio.feature.onboarding.ukep.review

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.obrolio.core.designsystem.component.KeyValueRow
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.feature.onboarding.component.ScreenSectionHeader
import com.obrolio.feature.onboarding.component.ScreenTopBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shield


/** Заголовок экрана в верхней панели. */
private const val TITLE = "Выпуск сертификата УКЭП"

/** Подзаголовок группы сведений о сертификате. */
private const val CAPTION = "Проверьте данные перед установкой"

/** Заголовок группы сведений о сертификате. */
private const val GROUP_CERT = "Состав сертификата"

/**
 * Each label is paired with one state field at the row call sites below; the rows appear in call
 * order, not in the order the labels are declared here.
 */
private const val LBL_OWNER = "Владелец (CN)"
private const val LBL_ORG = "Организация (O)"
private const val LBL_INN = "ИНН ЮЛ"
private const val LBL_SNILS = "СНИЛС"
private const val LBL_EMAIL = "Email"
private const val LBL_CA = "Удостоверяющий центр"
private const val LBL_PROVIDER = "Провайдер"
private const val LBL_TYPE = "Тип"
private const val LBL_ALG = "Алгоритм"
private const val LBL_VALIDITY = "Срок действия"

private const val CONFIRM_LABEL = "Подтвердить и установить"

private const val CONSENT_NOTE =
    "Нажимая «Подтвердить», вы соглашаетесь с составом сертификата ЭП"

/**
 * Обзор данных сертификата УКЭП перед выпуском: верхняя панель, прокручиваемая
 * колонка с заголовком группы, карточкой строк «ключ – значение» и кнопкой
 * «Подтвердить и установить».
 *
 * @param onBackClick Возврат назад.
 * @param onConfirmClick Подтверждение данных сертификата.
 * @param model ViewModel экрана.
 */
@Composable
public fun UkepReviewRoute(
    onBackClick: () -> Unit,
    onConfirmClick: () -> Unit,
    model: UkepReviewViewModel = hiltViewModel(),
) {
    // This is a plain value rather than an observable holder, so nothing here triggers
    // recomposition when data changes.
    val state = model.state
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        ScreenTopBar(TITLE, onBackClick)
        // Scrolling is applied before padding, so the 24dp horizontal inset lies inside the
        // scrollable area; the top bar stays outside it.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ScreenSectionHeader(
                icon = Icons.Filled.Shield,
                title = GROUP_CERT,
                subtitle = CAPTION,
            )
            // The border is applied before the padding, so it is drawn at the card's outer edge
            // and the 16dp padding keeps the rows clear of it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, Slate200, MaterialTheme.shapes.medium)
                    .padding(horizontal = 16.dp),
            ) {
                // Every field gets a row even when it is empty; the view model always sets snils
                // and email to an empty string, so those two rows show no value.
                KeyValueRow(LBL_OWNER, state.owner)
                KeyValueRow(LBL_SNILS, state.snils)
                KeyValueRow(LBL_INN, state.innOrg)
                KeyValueRow(LBL_ORG, state.organization)
                KeyValueRow(LBL_EMAIL, state.email)
                KeyValueRow(LBL_CA, state.issuerCa)
                KeyValueRow(LBL_PROVIDER, state.provider)
                KeyValueRow(LBL_TYPE, state.type)
                KeyValueRow(LBL_ALG, state.algorithm)
                KeyValueRow(LBL_VALIDITY, state.validity)
            }
            // Because the column spaces items 12dp apart, the gap between the card and the button
            // is 12 + 4 + 12 = 28dp.
            Spacer(modifier = Modifier.height(4.dp))
            PrimaryButton(
                text = CONFIRM_LABEL,
                onClick = onConfirmClick,
            )
            Text(
                text = CONSENT_NOTE,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
            // With the 12dp item spacing, the note ends 36dp above the bottom of the scrolled
            // content.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
