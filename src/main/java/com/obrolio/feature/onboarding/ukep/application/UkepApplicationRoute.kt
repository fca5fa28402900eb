/*
 * Renders the UKEP certificate application form as a Compose screen, driven entirely by the view
 * model's UI state. Each field shows a value from that state and sends every edit to a matching
 * model handler, so the model is the single source of what is displayed. The owner type decides
 * which sections appear: the organization section and the legal-address title only when it needs
 * an organization, and the document photo section only for an individual. Captured document scans
 * flow back through the model, and the address search overlay is drawn above the scrolling form.
 * Submission runs validation first, then submits and calls onDone.
 */
package com.obrolio.feature.onboarding.ukep.application

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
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
import com.obrolio.core.designsystem.theme.AppTheme
import com.obrolio.feature.onboarding.component.FormSection
import com.obrolio.feature.onboarding.component.ScreenTopBar
import com.obrolio.feature.onboarding.component.FieldGroupTitle
import com.obrolio.feature.onboarding.component.ScreenSectionHeader
import com.obrolio.feature.onboarding.ukep.common.AdresPodskazki
import com.obrolio.feature.onboarding.ukep.common.AdresPoiskOverlay
import com.obrolio.feature.onboarding.ukep.common.AdresPoiskPole
import com.obrolio.feature.onboarding.ukep.common.DocSlotCard
import com.obrolio.feature.onboarding.ukep.common.adresOdnoyStrokoy
import com.obrolio.feature.onboarding.ukep.common.rememberDocScanCapture
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Badge

// UKEP certificate application form: owner, passport, organization (when needed), address and documents.
@Composable
fun UkepApplicationRoute(
    onBack: () -> Unit,
    onDone: () -> Unit,
    showDebug: Boolean = true,
    model: UkepApplicationViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on each new state. Every text field is controlled by
    // this value, so if a handler rejects or rewrites input, the field shows what the model kept,
    // not what was typed.
    val state by model.uiState.collectAsState()
    // Created unconditionally, so the same capture handle exists whether or not the documents
    // section is shown. Each capture returns with the file type it was started with, and is
    // forwarded with its bytes and original name to onScanCaptured.
    val docScan = rememberDocScanCapture(
        onCaptured = { fileType, bytes, originalName ->
            model.onScanCaptured(fileType, bytes, originalName)
        },
    )
    // Reported by the address field and passed on to the address search overlay.
    var adresFieldOffset by remember { mutableFloatStateOf(0f) }

    // The Box lets the address overlay, declared after the form column, draw on top of the
    // scrolling content.
    Box(Modifier.fillMaxSize()) {
        // The top bar sits outside the scrolling column below, so it stays fixed while the form
        // scrolls.
        Column(Modifier.fillMaxSize()) {
            ScreenTopBar("Выпуск сертификата УКЭП", onBack = onBack)
            // The scroll state is remembered, so the position survives recomposition. spacedBy
            // puts 12dp between every child, including banners and spacers, so an 8dp spacer
            // yields a 12 + 8 + 12 = 32dp gap.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                ScreenSectionHeader(
                    Icons.Filled.Description,
                    title = "Анкета на выпуск УКЭП",
                    subtitle = "Данные для заявки в ФНС",
                )

                // Shown when the previous application was rejected.
                if (state.rejectedFields.isNotEmpty()) {
                    // Which fields are highlighted comes from the per-field error values in state.
                    // This banner only explains that the saved answers remain and that the next
                    // submission makes a new application.
                    InfoBanner(
                        AnnotatedString(
                            "Прошлая заявка отклонена проверками. Исправьте подсвеченные поля — анкета " +
                                "сохранена, и после отправки уйдёт новая заявка."
                        ),
                        Icons.Outlined.Info,
                        tone = InfoBannerTone.Danger,
                    )
                }

                // Debug autofill, only in debug builds.
                if (showDebug && model.isDebugBuild) {
                    // A single button with weight 1f fills the row's width. It fills data only for
                    // OwnerType.Person, with no option for other owner types.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) { SecondaryButton("DEBUG: ФЛ", { model.fillDebugData(OwnerType.Person) }, Modifier.weight(1f)) }
                }

                // The owner fields come from renderPersonFields, which places them directly in
                // this section's content.
                FormSection(
                    Icons.Filled.Person,
                    title = "Владелец сертификата",
                    subtitle = "Точно как в паспорте",
                ) {
                    renderPersonFields(model, state)
                }

                FormSection(Icons.Filled.Badge, title = "Паспорт", subtitle = "Паспорт РФ владельца подписи") {
                    // Series and number each take weight 1f, so they split the row width equally.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A rejection marks both series and number as errors, but each helper
                        // shows only that field's own error. The rejection text is shown once,
                        // below the row.
                        AppTextField(
                            value = state.passportSeria,
                            onValueChange = { model.onPassportSeria(it) },
                            modifier = Modifier.weight(1f),
                            label = "Серия *",
                            placeholder = "1803",
                            keyboardType = KeyboardType.Number,
                            isError = state.passportRejectedError != null || state.passportSeriaError != null,
                            helper = state.passportSeriaError,
                            compactLabel = true,
                        )
                        AppTextField(
                            value = state.passportNumber,
                            onValueChange = { model.onPassportNumber(it) },
                            modifier = Modifier.weight(1f),
                            label = "Номер *",
                            placeholder = "352750",
                            keyboardType = KeyboardType.Number,
                            isError = state.passportRejectedError != null || state.passportNumberError != null,
                            helper = state.passportNumberError,
                            compactLabel = true,
                        )
                    }
                    // Shown as one caption under the row rather than repeated in both helpers, and
                    // only while a rejection message is present.
                    state.passportRejectedError?.let { message ->
                        Text(
                            message,
                            color = AppTheme.colors.danger,
                            style = AppTheme.type.caption,
                        )
                    }
                    // singleLine = false lets long issuing-authority names wrap instead of
                    // scrolling sideways.
                    AppTextField(
                        value = state.passportIssuedBy,
                        onValueChange = { model.onPassportIssuedBy(it) },
                        label = "Кем выдан *",
                        placeholder = "ГУ МВД России по г. Москве",
                        isError = state.passportIssuedByError != null,
                        helper = state.passportIssuedByError,
                        singleLine = false,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The mask pattern follows the placeholder's DD.MM.YYYY layout. A visual
                        // transformation changes only the displayed text; the value handed to
                        // onPassportIssueDate is the field's underlying text.
                        AppTextField(
                            value = state.passportIssueDate,
                            onValueChange = { model.onPassportIssueDate(it) },
                            modifier = Modifier.weight(1f),
                            label = "Дата выдачи *",
                            placeholder = "ДД.ММ.ГГГГ",
                            keyboardType = KeyboardType.Number,
                            visualTransformation = DigitMaskVisualTransformation("##.##.####"),
                            isError = state.issueDateError != null,
                            helper = state.issueDateError,
                            compactLabel = true,
                        )
                        // The mask matches the placeholder layout 850-433. As with the dates, only
                        // the display is masked.
                        AppTextField(
                            value = state.passportDepCode,
                            onValueChange = { model.onPassportDepCode(it) },
                            modifier = Modifier.weight(1f),
                            label = "Код подразделения *",
                            placeholder = "850-433",
                            keyboardType = KeyboardType.Number,
                            visualTransformation = DigitMaskVisualTransformation("###-###"),
                            isError = state.passportDepCodeError != null,
                            helper = state.passportDepCodeError,
                            compactLabel = true,
                        )
                    }
                    // Uses the same date mask as the issue date, on a full-width field of its own.
                    AppTextField(
                        value = state.passportBirthDate,
                        onValueChange = { model.onPassportBirthDate(it) },
                        label = "Дата рождения *",
                        placeholder = "ДД.ММ.ГГГГ",
                        keyboardType = KeyboardType.Number,
                        visualTransformation = DigitMaskVisualTransformation("##.##.####"),
                        isError = state.birthDateError != null,
                        helper = state.birthDateError,
                    )
                    FieldGroupTitle("Пол")
                    // The options are every Gender entry, in declaration order, each labelled by
                    // its label property. The selected tab follows state.gender, and a tap goes to
                    // onGender.
                    SegmentedTabs(
                        options = Gender.entries.toList(),
                        selected = state.gender,
                        onSelected = { model.onGender(it) },
                        label = { it.label },
                    )
                }

                // Controlled only by the owner type's needsOrg flag. When it is false, this whole
                // section and its fields are left out of composition, though their values stay in
                // state.
                if (state.ownerType.needsOrg) {
                    FormSection(
                        Icons.Filled.Business,
                        title = "Организация",
                        subtitle = "Реквизиты подтянулись по ИНН",
                    ) {
                        // Required INN of 10 digits, per the placeholder. The helper falls back to
                        // the lookup-progress text only when there is no validation error.
                        AppTextField(
                            value = state.orgInn,
                            onValueChange = { model.onOrgInn(it) },
                            label = "ИНН организации *",
                            placeholder = "10 цифр",
                            keyboardType = KeyboardType.Number,
                            isError = state.orgInnError != null,
                            // Without a validation error, shows lookup progress instead.
                            helper = state.orgInnError
                                ?: state.isLookingUpParty.takeIf { it }?.let { "Ищем организацию по ИНН…" },
                        )
                        // The warning and the retry link appear together, and only while
                        // partyLookupError is non-null. The link calls retryLookup.
                        state.partyLookupError?.let { message ->
                            InfoBanner(AnnotatedString(message), Icons.Outlined.Info, tone = InfoBannerTone.Warning)
                            TextLinkButton("Повторить поиск", onClick = { model.retryLookup() })
                        }
                        // The registry address is shown here only as a hint. This screen does not
                        // copy it into the address fields.
                        state.partyAddressHint?.let { hint ->
                            InfoBanner(AnnotatedString("Адрес по ЕГРЮЛ: $hint"), Icons.Outlined.Info, tone = InfoBannerTone.Info)
                        }
                        // OGRN uses the same error/helper pairing as the INN, with a 13-digit
                        // placeholder.
                        AppTextField(
                            value = state.ogrn,
                            onValueChange = { model.onOgrn(it) },
                            label = "ОГРН *",
                            placeholder = "13 цифр",
                            keyboardType = KeyboardType.Number,
                            isError = state.ogrnError != null,
                            helper = state.ogrnError,
                        )
                        // From here to the end of the section, the fields pass no isError or
                        // helper, so no per-field error text is shown for them.
                        AppTextField(
                            value = state.kpp,
                            onValueChange = { model.onKpp(it) },
                            label = "КПП *",
                            placeholder = "9 цифр",
                            keyboardType = KeyboardType.Number,
                        )
                        AppTextField(
                            value = state.cmpShortName,
                            onValueChange = { model.onCmpShortName(it) },
                            label = "Краткое наименование *",
                            placeholder = "ООО «Полный набор»",
                        )
                        AppTextField(
                            value = state.cmpFullName,
                            onValueChange = { model.onCmpFullName(it) },
                            label = "Полное наименование *",
                            singleLine = false,
                        )
                        AppTextField(
                            value = state.constituentDoc,
                            onValueChange = { model.onConstituentDoc(it) },
                            label = "Учредительный документ *",
                            placeholder = "Устав",
                        )
                        AppTextField(
                            value = state.nameBranch,
                            onValueChange = { model.onNameBranch(it) },
                            label = "Наименование филиала",
                        )
                        FieldGroupTitle("Руководитель и владелец ЭП")
                        // The signature owner's position and the manager's position are separate
                        // values, each with its own handler.
                        AppTextField(
                            value = state.edsOwnerPosition,
                            onValueChange = { model.onEdsOwnerPosition(it) },
                            label = "Должность владельца ЭП *",
                            placeholder = "Генеральный директор",
                        )
                        AppTextField(
                            value = state.ownerPosition,
                            onValueChange = { model.onOwnerPosition(it) },
                            label = "Должность руководителя *",
                            placeholder = "Генеральный директор",
                        )
                        AppTextField(
                            value = state.ownerSurname,
                            onValueChange = { model.onOwnerSurname(it) },
                            label = "Фамилия руководителя *",
                        )
                        AppTextField(
                            value = state.ownerName,
                            onValueChange = { model.onOwnerName(it) },
                            label = "Имя руководителя *",
                        )
                        AppTextField(
                            value = state.ownerPatronymic,
                            onValueChange = { model.onOwnerPatronymic(it) },
                            label = "Отчество руководителя",
                        )
                    }
                }

                // The title switches with needsOrg, but the address fields below are the same for
                // both owner types.
                FormSection(
                    Icons.Filled.Home,
                    title = if (state.ownerType.needsOrg) "Юридический адрес" else "Адрес регистрации",
                ) {
                    // The summary combines only settlement, city, street and house, not index or
                    // region. A tap opens the search via otkrytPoiskAdresa. The trailing lambda
                    // reports the field's offset into adresFieldOffset, which is read by the
                    // overlay.
                    AdresPoiskPole(
                        adres = adresOdnoyStrokoy(
                            settlement = state.addrSettlement,
                            city = state.addrCity,
                            street = state.addrStreet,
                            house = state.addrHouse,
                        ),
                        onClick = { model.otkrytPoiskAdresa() },
                    ) { adresFieldOffset = it }
                    // Index and region codes share one row, split equally by weight.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Placeholder 109316 gives the expected six-digit shape.
                        AppTextField(
                            value = state.addrIndex,
                            onValueChange = { model.onAddrIndex(it) },
                            modifier = Modifier.weight(1f),
                            label = "Индекс *",
                            placeholder = "109316",
                            keyboardType = KeyboardType.Number,
                            isError = state.addrIndexError != null,
                            helper = state.addrIndexError,
                            compactLabel = true,
                        )
                        AppTextField(
                            value = state.addrRegion,
                            onValueChange = { model.onAddrRegion(it) },
                            modifier = Modifier.weight(1f),
                            label = "Регион (код) *",
                            placeholder = "77",
                            keyboardType = KeyboardType.Number,
                            isError = state.addrRegionError != null,
                            helper = state.addrRegionError,
                            compactLabel = true,
                        )
                    }
                    // Optional, so it has no error binding.
                    AppTextField(
                        value = state.addrSettlement,
                        onValueChange = { model.onAddrSettlement(it) },
                        label = "Область / район",
                    )
                    // City and street carry their own validation errors. The house line below does
                    // not.
                    AppTextField(
                        value = state.addrCity,
                        onValueChange = { model.onAddrCity(it) },
                        label = "Населённый пункт *",
                        placeholder = "г. Москва",
                        isError = state.addrCityError != null,
                        helper = state.addrCityError,
                    )
                    AppTextField(
                        value = state.addrStreet,
                        onValueChange = { model.onAddrStreet(it) },
                        label = "Улица *",
                        placeholder = "ул. Новая",
                        isError = state.addrStreetError != null,
                        helper = state.addrStreetError,
                    )
                    AppTextField(
                        value = state.addrHouse,
                        onValueChange = { model.onAddrHouse(it) },
                        label = "Дом, корпус, офис",
                        placeholder = "д. 36, оф. 99",
                    )
                    // Inline suggestions come from state, along with an in-progress flag. Choosing
                    // one calls vybratAdres, the same handler the overlay uses, so both paths fill
                    // the address the same way.
                    AdresPodskazki(
                        list = state.addrPodskazki,
                        isSearching = state.addrPodskazkiIdut,
                        onSuggestionClick = { model.vybratAdres(it) },
                        onHide = { model.skrytPodskazkiAdresa() },
                    )
                }

                // Passport and SNILS photos are only requested from individuals.
                if (state.ownerType == OwnerType.Person) {
                    // Checks for an exact match with OwnerType.Person, unlike the needsOrg check
                    // used for the organization section.
                    FormSection(
                        Icons.Filled.PhotoCamera,
                        title = "Документы",
                        subtitle = "Фото паспорта и СНИЛС",
                    ) {
                        // Tells the user that photos attached now let issuance continue without
                        // further stops.
                        InfoBanner(
                            AnnotatedString(
                                "Приложите фото сейчас — дальше выпуск пройдёт без остановок, мы отправим " +
                                    "документы оператору автоматически."
                            ),
                            Icons.Outlined.Info,
                            tone = InfoBannerTone.Info,
                        )
                        // One card per slot, in the order of state.docSlots. Camera, gallery and
                        // retake all pass the slot's fileType, which ties a capture or retake back
                        // to that slot in the model.
                        state.docSlots.forEach { slot ->
                            DocSlotCard(
                                ui = slot,
                                onCamera = { docScan.camera(slot.fileType) },
                                onGallery = { docScan.gallery(slot.fileType) },
                                label = "Фото приложено ✓",
                                onRetry = { model.onScanRetake(slot.fileType) },
                            )
                        }
                    }
                }

                // Adds to the column's 12dp spacing, which separates the last section from the
                // summary and the button.
                Spacer(Modifier.height(8.dp))
                // Missing items are joined with "; ". For example, the entries A and B produce
                // "Пока не хватает: A; B."
                if (state.submitProblemy.isNotEmpty()) {
                    InfoBanner(
                        AnnotatedString("Пока не хватает: ${state.submitProblemy.joinToString("; ")}."),
                        Icons.Outlined.Info,
                        tone = InfoBannerTone.Warning,
                    )
                    // This spacer sets only a width, so it has zero height in the column. The 12dp
                    // spacing on each side still applies, leaving 24dp between the banner and the
                    // button.
                    Spacer(Modifier.width(8.dp))
                }
                // The button is always enabled. Whether anything is sent is decided by
                // submitIfValid.
                PrimaryButton("Отправить заявку", onClick = { submitIfValid(model, onDone) })
                // Bottom padding inside the scroll, so the button is not flush with the end of the
                // content.
                Spacer(Modifier.height(24.dp))
            }
        }
        // The arguments are positional: search state, the measured field offset, query changes,
        // selection, then close. Being last in the Box, the overlay draws above the form.
        AdresPoiskOverlay(
            state.adresPoisk,
            adresFieldOffset,
            model::onAdresPoisk,
            model::vybratAdres,
            model::zakrytPoiskAdresa,
        )
    }
}

/**
 * Emits the owner's contact and identity fields into the caller's section with no layout of its
 * own. It reads from the state snapshot passed in, so it recomposes whenever the route does.
 */
@Composable
private fun renderPersonFields(model: UkepApplicationViewModel, state: UkepApplicationUiState) {
    // Surname and name bind their errors to both isError and helper. The patronymic below is
    // optional and has no error binding.
    AppTextField(value = state.surname, onValueChange = { model.onSurname(it) }, label = "Фамилия *", isError = state.surnameError != null, helper = state.surnameError)
    AppTextField(value = state.name, onValueChange = { model.onName(it) }, label = "Имя *", isError = state.nameError != null, helper = state.nameError)
    AppTextField(value = state.patronymic, onValueChange = { model.onPatronymic(it) }, label = "Отчество")
    // The mask holds 11 digit slots, matching the placeholder's "___-___-___ __" layout. Only the
    // display is masked.
    AppTextField(
        value = state.snils, onValueChange = { model.onSnils(it) }, label = "СНИЛС *",
        placeholder = "___-___-___ __", keyboardType = KeyboardType.Number,
        visualTransformation = DigitMaskVisualTransformation("###-###-### ##"),
        isError = state.snilsError != null, helper = state.snilsError,
    )
    // Personal INN, with 12 digits per the placeholder. It is separate from the organization's
    // 10-digit INN.
    AppTextField(
        value = state.innfl, onValueChange = { model.onInnFl(it) },
        label = "ИНН физ. лица *", placeholder = "12 цифр", keyboardType = KeyboardType.Number,
        isError = state.innflError != null, helper = state.innflError,
    )
    // KeyboardType.Email only changes the soft keyboard offered. Validity is reported through
    // emailError.
    AppTextField(value = state.email, onValueChange = { model.onEmail(it) }, label = "Email *", placeholder = "user@company.ru", keyboardType = KeyboardType.Email, isError = state.emailError != null, helper = state.emailError)
    // The phone transformation formats only the displayed text. The value sent to onPhone is the
    // field's underlying text.
    AppTextField(
        value = state.phone, onValueChange = { model.onPhone(it) }, label = "Телефон *",
        placeholder = "+7 (___) ___-__-__", keyboardType = KeyboardType.Phone,
        visualTransformation = RussianPhoneVisualTransformation(),
        isError = state.phoneError != null, helper = state.phoneError,
    )
}

// Submits and leaves the screen only when the form passes validation.
private fun submitIfValid(model: UkepApplicationViewModel, onDone: () -> Unit) {
    // The return value of validateForSubmit is the only gate. On false, nothing else happens here
    // and the user stays on the form.
    if (model.validateForSubmit()) {
        // submit is called before onDone, so the request is started before the caller navigates
        // away.
        model.submit()
        onDone()
    }
}
