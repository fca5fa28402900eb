/*
 * Draws the signature certificate application form and sends every edit to CaFormViewModel,
 * redrawing from the view model's uiState flow. Each field takes its value and error text from the
 * current state snapshot and reports changes through a model callback, so the view model holds all
 * form data, errors and lookup progress. state.ownerType decides whether the organization section
 * or the document photo section appears. An address search overlay is drawn in the same Box after
 * the form so it sits above it, and it opens at the vertical position that the address search
 * field reports. Submitting calls validateForSubmit, then submit, then onNext.
 */
package com.obrolio.feature.onboarding.ukep.capoints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obrolio.core.designsystem.component.AppTextField
import com.obrolio.core.designsystem.component.InfoBanner
import com.obrolio.core.designsystem.component.InfoBannerTone
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.component.SegmentedTabs
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.form.DigitMaskVisualTransformation
import com.obrolio.core.designsystem.form.RussianPhoneVisualTransformation
import com.obrolio.feature.onboarding.component.FieldGroupTitle
import com.obrolio.feature.onboarding.component.FormSection
import com.obrolio.feature.onboarding.component.ScreenSectionHeader
import com.obrolio.feature.onboarding.component.ScreenTopBar
import com.obrolio.feature.onboarding.ukep.common.AdresPodskazki
import com.obrolio.feature.onboarding.ukep.common.AdresPoiskOverlay
import com.obrolio.feature.onboarding.ukep.common.AdresPoiskPole
import com.obrolio.feature.onboarding.ukep.common.DocSlotCard
import com.obrolio.feature.onboarding.ukep.common.adresOdnoyStrokoy
import com.obrolio.feature.onboarding.ukep.common.rememberDocScanCapture
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.ui.text.AnnotatedString

/**
 * Screen entry point. onBack and onNext are navigation callbacks supplied by the caller. showDebug
 * only gates the debug row, together with model.isDebugBuild. model defaults to hiltViewModel(),
 * which a caller can override by passing its own instance.
 */
@Composable
fun CaFormRoute(
    onBack: () -> Unit,
    onNext: () -> Unit,
    showDebug: Boolean = true,
    model: CaFormViewModel = hiltViewModel(),
) {
    // collectAsState subscribes to uiState while this composable is in composition, and each new
    // value recomposes the readers below. No text field in this file keeps local state, so what a
    // field shows is always what the model last published.
    val state by model.uiState.collectAsState()
    // Камера и галерея для слотов документов; снимок уходит в модель.
    val scanCapture = rememberDocScanCapture(onCaptured = model::onScanCaptured)

    // Высота, которую сообщает поле поиска адреса; передаётся в оверлей поиска.
    var drawerHeight by remember { mutableFloatStateOf(0f) }

    // Box stacks its children in order: first the form Column, then the address overlay. The
    // overlay is therefore drawn on top of the form and can cover it.
    Box(modifier = Modifier.fillMaxSize()) {
        // The outer column holds the fixed top bar and the scrolling body. Only the inner Column
        // scrolls, so the top bar stays in place while the form moves.
        Column(modifier = Modifier.fillMaxSize()) {
            // onBack is forwarded unchanged, so the top bar's back action leaves the screen
            // without touching the model.
            ScreenTopBar(title = "Заявление на подпись", onBack = onBack)
            // verticalScroll comes before padding, so the 24 dp horizontal padding sits inside the
            // scrolling area. spacedBy(12.dp) places 12 dp between direct children, including
            // banners and sections that appear only under a condition.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Static heading. It reads nothing from state.
                ScreenSectionHeader(
                    Icons.Filled.Description,
                    title = "Заявление на выпуск подписи",
                    subtitle = "Заполните данные — подписывать заявление будете очно в офисе УЦ",
                )

                // Прошлая заявка отклонена: поля с причинами подсвечены.
                if (state.rejectedFields.isNotEmpty()) {
                    // The banner checks only whether rejectedFields is empty and never reads its
                    // entries. The red marking on individual fields comes from their own error
                    // values further down.
                    InfoBanner(AnnotatedString(
                        "Прошлая заявка отклонена проверками. Исправьте подсвеченные поля — анкета сохранена, и после отправки уйдёт новая заявка.",
                    ), Icons.Outlined.Info, tone = InfoBannerTone.Danger)
                }

                // Отладочное заполнение данных ФЛ.
                if (showDebug && model.isDebugBuild) {
                    // Both conditions must be true. showDebug defaults to true, so unless a caller
                    // passes false, model.isDebugBuild alone decides whether this row is shown.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Fills the form through fillDebugData with OwnerType.Person. weight(1f)
                        // stretches the only button in the row across its full width.
                        SecondaryButton(
                            text = "DEBUG: ФЛ",
                            onClick = { model.fillDebugData(OwnerType.Person) },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }

                // ---- 1. Владелец сертификата ----
                FormSection(Icons.Filled.Person, title = "Владелец сертификата", subtitle = "Точно как в паспорте") {
                    // Required fields follow one pattern: the value comes from state, changes go
                    // to a model handler, isError is true exactly when the matching error string
                    // is non-null, and that same string is shown as helper text. A null error
                    // clears both the red state and the helper.
                    AppTextField(
                        value = state.surname,
                        onValueChange = model::onSurname,
                        label = "Фамилия *",
                        isError = state.surnameError != null,
                        helper = state.surnameError,
                    )
                    // Same error pattern as surname, bound to nameError.
                    AppTextField(
                        value = state.name,
                        onValueChange = model::onName,
                        label = "Имя *",
                        isError = state.nameError != null,
                        helper = state.nameError,
                    )
                    // Patronymic has no isError or helper binding, so this screen never marks it
                    // as invalid. It is also the only owner field without an asterisk.
                    AppTextField(
                        value = state.patronymic,
                        onValueChange = model::onPatronymic,
                        label = "Отчество",
                    )
                    // A VisualTransformation changes only the displayed text, so state.snils keeps
                    // exactly what onSnils stores. The pattern has 11 # positions (3 + 3 + 3 + 2),
                    // and the placeholder uses the same layout with underscores.
                    AppTextField(
                        value = state.snils,
                        onValueChange = model::onSnils,
                        label = "СНИЛС *",
                        placeholder = "___-___-___ __",
                        keyboardType = KeyboardType.Number,
                        visualTransformation = DigitMaskVisualTransformation(pattern = "###-###-### ##"),
                        isError = state.snilsError != null,
                        helper = state.snilsError,
                    )
                    // Unlike SNILS, this field has no mask. The placeholder is the only on-screen
                    // hint that 12 digits are expected.
                    AppTextField(
                        value = state.innfl,
                        onValueChange = model::onInnFl,
                        label = "ИНН физ. лица *",
                        placeholder = "12 цифр",
                        keyboardType = KeyboardType.Number,
                        isError = state.innflError != null,
                        helper = state.innflError,
                    )
                    // KeyboardType.Email only chooses the soft keyboard layout. It does not limit
                    // what onEmail receives, so checking the format is left to whatever sets
                    // emailError.
                    AppTextField(
                        value = state.email,
                        onValueChange = model::onEmail,
                        label = "Email *",
                        placeholder = "user@company.ru",
                        keyboardType = KeyboardType.Email,
                        isError = state.emailError != null,
                        helper = state.emailError,
                    )
                    // RussianPhoneVisualTransformation formats the display only. The stored value
                    // is whatever onPhone keeps, and the placeholder shows the +7 layout the user
                    // is expected to see.
                    AppTextField(
                        value = state.phone,
                        onValueChange = model::onPhone,
                        label = "Телефон *",
                        placeholder = "+7 (___) ___-__-__",
                        keyboardType = KeyboardType.Phone,
                        visualTransformation = RussianPhoneVisualTransformation(),
                        isError = state.phoneError != null,
                        helper = state.phoneError,
                    )
                }

                // ---- 2. Паспорт ----
                FormSection(Icons.Filled.Badge, title = "Паспорт", subtitle = "Паспорт РФ владельца подписи") {
                    // Series and number share one row. Each has weight(1f), so they split the
                    // remaining width evenly after the 12 dp gap.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // isError is true if either the shared passportRejectedError or the
                        // field's own error is set. A rejection reason therefore turns both series
                        // and number red, while the helper under each field shows only that
                        // field's own error.
                        AppTextField(
                            value = state.passportSeria,
                            onValueChange = model::onPassportSeria,
                            label = "Серия *",
                            placeholder = "1803",
                            keyboardType = KeyboardType.Number,
                            isError = state.passportRejectedError != null || state.passportSeriaError != null,
                            helper = state.passportSeriaError,
                            compactLabel = true,
                            modifier = Modifier.weight(1f),
                        )
                        // Uses the same combined isError rule as series, so a passport rejection
                        // always marks both fields together.
                        AppTextField(
                            value = state.passportNumber,
                            onValueChange = model::onPassportNumber,
                            label = "Номер *",
                            placeholder = "352750",
                            keyboardType = KeyboardType.Number,
                            isError = state.passportRejectedError != null || state.passportNumberError != null,
                            helper = state.passportNumberError,
                            compactLabel = true,
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // Причина отклонения по паспортным данным.
                    state.passportRejectedError?.let { reason ->
                        Text(
                            text = reason,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // singleLine = false lets a long entry wrap onto more lines instead of
                    // scrolling sideways inside the field.
                    AppTextField(
                        value = state.passportIssuedBy,
                        onValueChange = model::onPassportIssuedBy,
                        label = "Кем выдан *",
                        placeholder = "ГУ МВД России по г. Москве",
                        isError = state.passportIssuedByError != null,
                        helper = state.passportIssuedByError,
                        singleLine = false,
                    )
                    // Issue date and department code share a row at equal widths, like series and
                    // number above.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The date mask ##.##.#### has 8 digit positions (2 + 2 + 4). The error is
                        // read from issueDateError, a name without the passport prefix that the
                        // value property has.
                        AppTextField(
                            value = state.passportIssueDate,
                            onValueChange = model::onPassportIssueDate,
                            label = "Дата выдачи *",
                            placeholder = "ДД.ММ.ГГГГ",
                            keyboardType = KeyboardType.Number,
                            visualTransformation = DigitMaskVisualTransformation(pattern = "##.##.####"),
                            isError = state.issueDateError != null,
                            helper = state.issueDateError,
                            compactLabel = true,
                            modifier = Modifier.weight(1f),
                        )
                        // The mask ###-### has six digit positions, matching the dashed
                        // placeholder.
                        AppTextField(
                            value = state.passportDepCode,
                            onValueChange = model::onPassportDepCode,
                            label = "Код подразделения *",
                            placeholder = "850-433",
                            keyboardType = KeyboardType.Number,
                            visualTransformation = DigitMaskVisualTransformation(pattern = "###-###"),
                            isError = state.passportDepCodeError != null,
                            helper = state.passportDepCodeError,
                            compactLabel = true,
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // Uses the same 8-position date mask as the issue date. It sits on its own
                    // row, so it spans the full width.
                    AppTextField(
                        value = state.passportBirthDate,
                        onValueChange = model::onPassportBirthDate,
                        label = "Дата рождения *",
                        placeholder = "ДД.ММ.ГГГГ",
                        keyboardType = KeyboardType.Number,
                        visualTransformation = DigitMaskVisualTransformation(pattern = "##.##.####"),
                        isError = state.birthDateError != null,
                        helper = state.birthDateError,
                    )
                    // Title for the gender tabs that follow. It is a plain label with no state.
                    FieldGroupTitle("Пол")
                    // The options are every Gender entry in declaration order. Gender::label
                    // supplies each tab's text, onGender receives the chosen entry, and
                    // state.gender marks the selected tab.
                    SegmentedTabs(
                        options = Gender.entries.toList(),
                        selected = state.gender,
                        onSelected = model::onGender,
                        label = Gender::label,
                    )
                }

                // ---- 3. Организация (по ИНН, только ЮЛ) ----
                if (state.ownerType.needsOrg) {
                    // Composed only while state.ownerType.needsOrg is true. When it is false none
                    // of these fields appear, but this code does not clear their values from
                    // state.
                    FormSection(Icons.Filled.Business, title = "Организация", subtitle = "Реквизиты подтянутся по ИНН") {
                        // helper shows orgInnError first. Only when that is null does it show the
                        // progress text, and only while isLookingUpParty is true. isError depends
                        // on orgInnError alone, so the progress message never turns the field red.
                        AppTextField(
                            value = state.orgInn,
                            onValueChange = model::onOrgInn,
                            label = "ИНН организации *",
                            placeholder = "10 цифр",
                            keyboardType = KeyboardType.Number,
                            isError = state.orgInnError != null,
                            helper = state.orgInnError
                                ?: if (state.isLookingUpParty) "Ищем организацию по ИНН…" else null,
                        )
                        // When partyLookupError is non-null, a warning banner and a retry link are
                        // shown together. The link calls retryLookup with no arguments, so the
                        // model decides which INN to look up again.
                        state.partyLookupError?.let { err ->
                            InfoBanner(AnnotatedString(err), Icons.Outlined.Info, tone = InfoBannerTone.Warning)
                            TextLinkButton("Повторить поиск", onClick = { model.retryLookup() })
                        }
                        // Подсказка адреса из ЕГРЮЛ.
                        state.partyAddressHint?.let { hint ->
                            InfoBanner(AnnotatedString("Адрес по ЕГРЮЛ: $hint"), Icons.Outlined.Info, tone = InfoBannerTone.Info)
                        }
                        // OGRN follows the same error pattern as the owner fields, bound to
                        // ogrnError.
                        AppTextField(
                            value = state.ogrn,
                            onValueChange = model::onOgrn,
                            label = "ОГРН *",
                            placeholder = "13 цифр",
                            keyboardType = KeyboardType.Number,
                            isError = state.ogrnError != null,
                            helper = state.ogrnError,
                        )
                        // From KPP down through the manager fields, no field binds isError or
                        // helper. This screen shows no per-field error for them, even though most
                        // of their labels carry an asterisk.
                        AppTextField(
                            value = state.kpp,
                            onValueChange = model::onKpp,
                            label = "КПП *",
                            placeholder = "9 цифр",
                            keyboardType = KeyboardType.Number,
                        )
                        // Short name. Its quoted placeholder is display text only.
                        AppTextField(
                            value = state.cmpShortName,
                            onValueChange = model::onCmpShortName,
                            label = "Краткое наименование *",
                            placeholder = "ООО «Полный набор»",
                        )
                        // singleLine = false lets a long full name wrap onto several lines.
                        AppTextField(
                            value = state.cmpFullName,
                            onValueChange = model::onCmpFullName,
                            label = "Полное наименование *",
                            singleLine = false,
                        )
                        // The placeholder suggests a typical value, but the field starts from
                        // state.constituentDoc, not from that placeholder.
                        AppTextField(
                            value = state.constituentDoc,
                            onValueChange = model::onConstituentDoc,
                            label = "Учредительный документ *",
                            placeholder = "Устав",
                        )
                        // Branch name is optional: it has no asterisk and no error binding.
                        AppTextField(
                            value = state.nameBranch,
                            onValueChange = model::onNameBranch,
                            label = "Наименование филиала",
                        )
                        // Starts the group of position and name fields for the two people named in
                        // its title.
                        FieldGroupTitle("Руководитель и владелец ЭП")
                        // The two position fields share a placeholder but write to separate state
                        // properties through separate handlers.
                        AppTextField(
                            value = state.edsOwnerPosition,
                            onValueChange = model::onEdsOwnerPosition,
                            label = "Должность владельца ЭП *",
                            placeholder = "Генеральный директор",
                        )
                        // Manager position, kept apart from the EDS owner position above.
                        AppTextField(
                            value = state.ownerPosition,
                            onValueChange = model::onOwnerPosition,
                            label = "Должность руководителя *",
                            placeholder = "Генеральный директор",
                        )
                        // The manager's surname, name and patronymic below mirror the certificate
                        // owner fields but have no error bindings.
                        AppTextField(
                            value = state.ownerSurname,
                            onValueChange = model::onOwnerSurname,
                            label = "Фамилия руководителя *",
                        )
                        // Manager name, required by its label but with no error binding here.
                        AppTextField(
                            value = state.ownerName,
                            onValueChange = model::onOwnerName,
                            label = "Имя руководителя *",
                        )
                        // Optional manager patronymic, matching the optional owner patronymic.
                        AppTextField(
                            value = state.ownerPatronymic,
                            onValueChange = model::onOwnerPatronymic,
                            label = "Отчество руководителя",
                        )
                    }
                }

                // ---- 4. Адрес ----
                FormSection(
                    Icons.Filled.Home,
                    title = if (state.ownerType.needsOrg) "Юридический адрес" else "Адрес регистрации",
                ) {
                    // adresOdnoyStrokoy builds the single string shown in the search field from
                    // settlement, city, street and house. Index and region are not passed in, so
                    // they never appear in that string. It is recomputed on every recomposition of
                    // this section.
                    val stroka = adresOdnoyStrokoy(
                        settlement = state.addrSettlement,
                        city = state.addrCity,
                        street = state.addrStreet,
                        house = state.addrHouse,
                    )
                    // A tap calls otkrytPoiskAdresa on the model. onY writes the reported value
                    // into drawerHeight, which the overlay at the end of the Box uses as startY,
                    // so the overlay opens relative to this field.
                    AdresPoiskPole(
                        adres = stroka,
                        onClick = model::otkrytPoiskAdresa,
                        onY = { drawerHeight = it },
                    )
                    // Index and region code share a row at equal widths.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Numeric keyboard only. The 109316 placeholder is a hint and is not a
                        // default value.
                        AppTextField(
                            value = state.addrIndex,
                            onValueChange = model::onAddrIndex,
                            label = "Индекс *",
                            placeholder = "109316",
                            keyboardType = KeyboardType.Number,
                            isError = state.addrIndexError != null,
                            helper = state.addrIndexError,
                            compactLabel = true,
                            modifier = Modifier.weight(1f),
                        )
                        // The region is entered as a numeric code, as its label says, and has its
                        // own error binding.
                        AppTextField(
                            value = state.addrRegion,
                            onValueChange = model::onAddrRegion,
                            label = "Регион (код) *",
                            placeholder = "77",
                            keyboardType = KeyboardType.Number,
                            isError = state.addrRegionError != null,
                            helper = state.addrRegionError,
                            compactLabel = true,
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // Settlement has no asterisk and no error binding. It still feeds
                    // adresOdnoyStrokoy, so editing it changes the search field text.
                    AppTextField(
                        value = state.addrSettlement,
                        onValueChange = model::onAddrSettlement,
                        label = "Область / район",
                    )
                    // Required city field with its own error. It also feeds the one-line address
                    // string above.
                    AppTextField(
                        value = state.addrCity,
                        onValueChange = model::onAddrCity,
                        label = "Населённый пункт *",
                        placeholder = "г. Москва",
                        isError = state.addrCityError != null,
                        helper = state.addrCityError,
                    )
                    // Required street field with its own error. It also feeds the one-line address
                    // string above.
                    AppTextField(
                        value = state.addrStreet,
                        onValueChange = model::onAddrStreet,
                        label = "Улица *",
                        placeholder = "ул. Новая",
                        isError = state.addrStreetError != null,
                        helper = state.addrStreetError,
                    )
                    // House has no error binding, but it is the fourth part passed to
                    // adresOdnoyStrokoy.
                    AppTextField(
                        value = state.addrHouse,
                        onValueChange = model::onAddrHouse,
                        label = "Дом, корпус, офис",
                        placeholder = "д. 36, оф. 99",
                    )
                    // Receives the suggestion list and a searching flag from state. Picking an
                    // entry calls vybratAdres, the same model method the overlay uses, so both
                    // ways of choosing an address go through one handler. onHide calls
                    // skrytPodskazkiAdresa.
                    AdresPodskazki(
                        list = state.addrPodskazki,
                        isSearching = state.addrPodskazkiIdut,
                        onSuggestionClick = model::vybratAdres,
                        onHide = model::skrytPodskazkiAdresa,
                    )
                }

                // ---- 5. Документы (только ФЛ) ----
                if (state.ownerType == OwnerType.Person) {
                    // Shown only for OwnerType.Person. This tests the type directly rather than
                    // needsOrg, so the two optional sections are not strictly tied to each other
                    // by this code.
                    FormSection(Icons.Filled.PhotoCamera, title = "Документы", subtitle = "Фото паспорта и СНИЛС") {
                        // Information banner only; it has no action attached.
                        InfoBanner(
                            AnnotatedString("Приложите фото сейчас — дальше выпуск пройдёт без остановок, мы отправим документы оператору автоматически."),
                            Icons.Outlined.Info,
                            tone = InfoBannerTone.Info,
                        )
                        // One card per docSlots entry, in list order. Camera and gallery launch
                        // scanCapture with the slot's fileType, and the result reaches
                        // model.onScanCaptured, which was registered above. Retake skips the
                        // capture helper and calls onScanRetake directly with that fileType.
                        state.docSlots.forEach { slot ->
                            DocSlotCard(
                                ui = slot,
                                onCamera = { scanCapture.camera(slot.fileType) },
                                onGallery = { scanCapture.gallery(slot.fileType) },
                                label = "Фото приложено ✓",
                                onRetry = { model.onScanRetake(slot.fileType) },
                            )
                        }
                    }
                }

                // Adds 8 dp on top of the column's 12 dp spacing before the submit area.
                Spacer(Modifier.height(8.dp))

                // submitProblemy entries are joined with "; " and end with a period. For example,
                // two entries A and B give "Пока не хватает: A; B.". An empty list hides the
                // banner and its spacer.
                if (state.submitProblemy.isNotEmpty()) {
                    InfoBanner(
                        AnnotatedString("Пока не хватает: ${state.submitProblemy.joinToString("; ")}."),
                        Icons.Outlined.Info,
                        tone = InfoBannerTone.Warning,
                    )
                    // This spacer exists only together with the banner, so the gap above the
                    // button is the same whether or not the banner appears.
                    Spacer(Modifier.height(8.dp))
                }

                // The click calls validateForSubmit first. Only if it returns true are submit and
                // then onNext called, in that order. This code checks no result from submit before
                // navigating.
                PrimaryButton(
                    text = "Продолжить к заявлению",
                    onClick = {
                        if (model.validateForSubmit()) {
                            model.submit()
                            onNext()
                        }
                    },
                )
                // Bottom spacing so the button does not sit flush against the end of the scroll
                // area.
                Spacer(Modifier.height(24.dp))
            }
        }

        // ---- Поиск адреса: оверлей поверх формы ----
        AdresPoiskOverlay(
            state.adresPoisk,
            startY = drawerHeight,
            onZapros = model::onAdresPoisk,
            onVybrat = model::vybratAdres,
            onZakryt = model::zakrytPoiskAdresa,
        )
    }
}
