/*
 * Renders the onboarding profile step as one scrolling column that shows either a business form or
 * a driver form, chosen by state.isBusiness. ProfileScreen draws the shared frame: progress
 * header, error text, the next button and, for business only, a hint and a link to switch persona.
 * BiznesAnketa and VoditelAnketa draw the fields between them. Every value is read from
 * ProfileUiState and every edit leaves through a callback, so the screen keeps no state of its own
 * beyond the scroll position.
 */
package com.obrolio.feature.onboarding.profile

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obrolio.core.data.onboarding.model.OnboardingPersona
import com.obrolio.core.data.profile.model.UserRole
import com.obrolio.core.designsystem.component.AppTextField
import com.obrolio.core.designsystem.component.InfoBanner
import com.obrolio.core.designsystem.component.InfoBannerTone
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SegmentedSelector
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.feature.onboarding.component.GeroyPalitra
import com.obrolio.feature.onboarding.component.GradientHero
import com.obrolio.feature.onboarding.component.OnboardingProgressHeader
import com.obrolio.feature.onboarding.component.ScreenSectionHeader
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Warning

/**
 * Экран «Анкета»: для бизнеса — реквизиты по ИНН, для водителя — профиль и роль.
 */
@Composable
fun ProfileScreen(
    state: ProfileUiState,
    onFullNameChange: (String) -> Unit,
    onCompanyNameChange: (String) -> Unit,
    onInnChange: (String) -> Unit,
    onRoleChange: (UserRole) -> Unit,
    onNext: () -> Unit,
    onPersonaSelected: (com.obrolio.core.data.onboarding.model.OnboardingPersona) -> Unit = {},
    onPoiskRetry: () -> Unit = {},
    onManualEntry: () -> Unit = {},
    onOrganizationChange: () -> Unit = {},
) {
    // The whole screen scrolls with a remembered scroll state, so a long business form with
    // banners and cards stays reachable on small displays.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // Step index is fixed at 1. The business flow passes four explicit step labels, while the
        // driver flow passes null and leaves the step list to the header.
        OnboardingProgressHeader(
            currentStep = 1,
            steps = if (state.isBusiness) listOf("Профиль", "Подпись", "Операторы", "Готово") else null,
        )
        // Whatever the two form composables emit lands directly in this column, so the 16dp
        // spacing applies between every field, banner and card they draw.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            if (state.isBusiness) {
                BiznesAnketa(
                    state = state,
                    onFullNameChange = onFullNameChange,
                    onCompanyNameChange = onCompanyNameChange,
                    onInnChange = onInnChange,
                    onPersonaSelected = onPersonaSelected,
                    onPoiskRetry = onPoiskRetry,
                    onManualEntry = onManualEntry,
                    onOrganizationChange = onOrganizationChange,
                )
            } else {
                VoditelAnketa(
                    state = state,
                    onFullNameChange = onFullNameChange,
                    onCompanyNameChange = onCompanyNameChange,
                    onRoleChange = onRoleChange,
                )
            }

            // The error text appears under the form only when errorMessage is non-null, and it is
            // shown in both flows.
            state.errorMessage?.let { message ->
                Text(
                    message,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // With spacedBy(16.dp) on both sides, this 8dp spacer makes the gap above the button
            // 16 + 8 + 16 = 40dp.
            Spacer(modifier = Modifier.height(8.dp))

            // The button and the business hint both read isValid, so the hint always matches the
            // button's state.
            PrimaryButton(
                text = "Далее",
                onClick = onNext,
                enabled = state.isValid,
                loading = state.isSaving
            )

            if (state.isBusiness) {
                // The branches are checked in order. A valid form shows the state's own hint. If
                // the form is invalid, nothing was found and manual entry is off, the INN hint
                // wins. Every other invalid case, including manual entry with no match, gets the
                // full-name hint.
                val hint = when {
                    state.isValid -> state.podskazkaDalshe
                    state.nayden == null && !state.ruchnoyVvod -> "Кнопка откроется, когда ИНН подтвердится"
                    else -> "Заполните ФИО, чтобы продолжить"
                }
                Text(
                    hint,
                    modifier = Modifier.fillMaxWidth(),
                    color = Slate500,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The link always offers the opposite persona: Director maps to Entrepreneur,
                    // and any other persona maps to Director.
                    val poluchatel = if (state.persona == com.obrolio.core.data.onboarding.model.OnboardingPersona.Director) {
                        com.obrolio.core.data.onboarding.model.OnboardingPersona.Entrepreneur
                    } else {
                        com.obrolio.core.data.onboarding.model.OnboardingPersona.Director
                    }
                    // The text uses the same Director test as poluchatel, so the label always
                    // describes the persona the click will select.
                    val teksty = if (state.persona == com.obrolio.core.data.onboarding.model.OnboardingPersona.Director) {
                        "Вожу сам, а не руковожу парком — сменить роль"
                    } else {
                        "Я руковожу компанией — сменить роль"
                    }
                    // The click only reports the chosen persona. Any change of form or state after
                    // it depends on the caller updating ProfileUiState.
                    TextLinkButton(
                        text = teksty,
                        onClick = { onPersonaSelected(poluchatel) },
                    )
                }
            }
            // This bottom spacer keeps the last element clear of the screen edge when the column
            // is scrolled to the end.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Анкета бизнеса: организация или ИП находится по ИНН в ЕГРЮЛ / ЕГРИП; если поиск не удался,
 * доступен ручной ввод названия.
 */
@Composable
private fun BiznesAnketa(
    state: ProfileUiState,
    onFullNameChange: (String) -> Unit,
    onCompanyNameChange: (String) -> Unit,
    onInnChange: (String) -> Unit,
    onPersonaSelected: (com.obrolio.core.data.onboarding.model.OnboardingPersona) -> Unit,
    onPoiskRetry: () -> Unit,
    onManualEntry: () -> Unit,
    onOrganizationChange: () -> Unit,
) {
    // Any state that is not an organisation is treated as a sole trader, and this one flag
    // switches icon, palette, labels, placeholders and registry name below.
    val ip = !state.organizatsiya
    // The registry name is reused in the INN helper text while searching and after a match.
    val reestr = if (ip) "ЕГРИП" else "ЕГРЮЛ"

    GradientHero(
        icon = if (ip) Icons.Filled.Person else Icons.Filled.Business,
        eyebrow = if (ip) "Реквизиты перевозчика" else "Реквизиты организации",
        title = if (ip) {
            "Введите ИНН ИП или организации — реквизиты и статус подставим из реестра."
        } else {
            "Введите ИНН — название, руководителя и статус подставим из ЕГРЮЛ."
        },
        badge = "Заполняется по ИНН",
        palette = if (ip) GeroyPalitra.Fioletovaya else GeroyPalitra.Sinyaya,
    )

    // The helper branches run in order, so an active search hides both a match and an INN error.
    // For example, with poisk true and innError set, the field is drawn in error style but the
    // helper still reads "Ищем в ЕГРЮЛ…".
    AppTextField(
        value = state.inn,
        onValueChange = onInnChange,
        label = if (ip) "ИНН" else "ИНН организации",
        placeholder = if (ip) "772078773701" else "7707083893",
        keyboardType = KeyboardType.Number,
        isError = state.innError != null,
        helper = when {
            // Пока идёт поиск по ИНН — подсказка с нужным реестром.
            state.poisk -> "Ищем в $reestr…"
            // Юрлицо найдено — данные подставлены из реестра.
            state.nayden != null -> "Найдено в $reestr · данные на сегодня"
            // Текст ошибки ИНН.
            state.innError != null -> state.innError
            else -> "10 цифр у организации, 12 у ИП — найдём реквизиты и сверим сертификат"
        },
    )

    // The organisation card appears only after a registry match, and tapping it calls
    // onOrganizationChange.
    state.nayden?.let { party ->
        OrganizatsiyaKartochka(
            party = party,
            onClick = onOrganizationChange,
        )
    }

    // The danger banner depends only on statusBlokiruet. It is shown next to the found card, and
    // its text differs for a deregistered sole trader and a liquidated organisation.
    if (state.statusBlokiruet) {
        InfoBanner(
            title = AnnotatedString(
                if (ip) {
                    "ИП снят с учёта — подписывать накладные от него нельзя. Проверьте ИНН."
                } else {
                    "От ликвидированной организации подписывать накладные нельзя. Проверьте ИНН."
                }
            ),
            icon = Icons.Filled.Warning,
            tone = InfoBannerTone.Danger,
        )
    }

    // The lookup error card gets the organisation flag for its wording and the manual-entry flag
    // as lockInn, alongside the retry and manual-entry callbacks.
    if (state.poiskOshibka != null) {
        PoiskOshibkaKartochka(
            oshibka = state.poiskOshibka,
            yurLitso = state.organizatsiya,
            lockInn = state.ruchnoyVvod,
            onPovtorit = onPoiskRetry,
            onZapolnitVruchnuyu = onManualEntry,
        )
    }

    // The full-name field is hidden until pokazatFio is set in state.
    if (state.pokazatFio) {
        AppTextField(
            value = state.fullName,
            onValueChange = onFullNameChange,
            label = if (ip) "ФИО" else "ФИО руководителя",
            placeholder = "Иванов Сергей Петрович",
            helper = when {
                // Подсказка зависит от того, подставлено ли ФИО из реестра.
                state.fioAvto && !ip -> "Подставили из ЕГРЮЛ. Подписывать будет он — поправьте, если сменился."
                // The first branch has already handled an auto-filled organisation director, so
                // this branch covers only a name filled from ЕГРИП for a sole trader.
                state.fioAvto -> "Как в ЕГРИП. Так же должно быть в сертификате ФНС."
                else -> "Как в сертификате ФНС"
            },
        )
    }

    // The manual company-name field needs manual mode and no registry match, so it never appears
    // alongside the organisation card. For a sole trader the label marks it as optional.
    if (state.ruchnoyVvod && state.nayden == null) {
        AppTextField(
            value = state.companyName,
            onValueChange = onCompanyNameChange,
            label = if (ip) "Название (необязательно)" else "Название организации",
            placeholder = if (ip) "ИП Иванов С. П." else "ООО \"ТрансЛогистик\"",
        )
    }
}

/**
 * The driver form shows the same fields every time, with no INN lookup: full name, an optional
 * company name and a role picker, each sending edits straight to its callback.
 */
@Composable
private fun VoditelAnketa(
    state: ProfileUiState,
    onFullNameChange: (String) -> Unit,
    onCompanyNameChange: (String) -> Unit,
    onRoleChange: (UserRole) -> Unit,
) {
    ScreenSectionHeader(
        icon = Icons.Filled.Person,
        title = "Ваш профиль",
        subtitle = "Данные водителя для ЭТрН",
    )

    InfoBanner(
        title = AnnotatedString("Приложение для водителей — подписание электронных транспортных накладных"),
        icon = Icons.Outlined.Info,
    )

    AppTextField(
        value = state.fullName,
        onValueChange = onFullNameChange,
        label = "ФИО *",
        placeholder = "Иванов Сергей Петрович",
    )

    AppTextField(
        value = state.companyName,
        onValueChange = onCompanyNameChange,
        label = "Компания (если знаете)",
        placeholder = "ООО \"ТрансЛогистик\"",
    )

    Text("Роль", style = MaterialTheme.typography.labelLarge)
    // The selector lists every UserRole entry in declaration order, marks state.role as selected
    // and labels each option through displayName.
    SegmentedSelector(
        options = UserRole.entries,
        selected = state.role,
        onSelected = onRoleChange,
        label = { it.displayName() }
    )

}

/**
 * The when is an expression over the enum without an else branch, so adding a UserRole value stops
 * compilation here until that value gets a label.
 */
private fun UserRole.displayName(): String = when (this) {
    UserRole.Driver -> "Водитель"
    UserRole.Dispatcher -> "Диспетчер"
    UserRole.Loader -> "Грузчик"
}
