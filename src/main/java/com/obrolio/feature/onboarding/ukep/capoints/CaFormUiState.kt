/*
 * Holds the immutable state of a form for requesting a certificate. It covers the owner's personal
 * details, passport, contacts and address, plus an organization block. Field errors are computed
 * on read from the current values: most appear only once `podsvet` is set, while checksum or date
 * failures on fully typed values appear at once. Keys in `rejectedFields` add a hint asking the
 * user to check the value against the document. `isValid` gathers all submit checks on its own,
 * separately from `scansComplete`.
 */
package com.obrolio.feature.onboarding.ukep.capoints

import com.obrolio.core.data.dadata.model.AddressSuggestion
import com.obrolio.core.designsystem.form.RUSSIAN_PHONE_LOCAL_DIGITS
import com.obrolio.core.designsystem.form.isValidDateDigits
import com.obrolio.core.designsystem.form.isValidEmail
import com.obrolio.core.designsystem.form.isValidInn10
import com.obrolio.core.designsystem.form.isValidInn12
import com.obrolio.core.designsystem.form.isValidKpp
import com.obrolio.core.designsystem.form.isValidOgrn
import com.obrolio.core.designsystem.form.isValidSnils
import com.obrolio.feature.onboarding.ukep.common.AdresPoiskUi
import com.obrolio.feature.onboarding.ukep.common.DocSlotState
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi

/**
 * Every error getter and check is recomputed on each read, so changing a field through copy()
 * updates all derived messages with no extra bookkeeping.
 */
data class CaFormUiState(
    val ownerType: OwnerType = OwnerType.Person,
    val surname: String = "",
    val name: String = "",
    val patronymic: String = "",
    val snils: String = "",
    val innfl: String = "",
    val email: String = "",
    val phone: String = "",
    val passportSeria: String = "",
    val passportNumber: String = "",
    val passportIssuedBy: String = "",
    val passportIssueDate: String = "",
    val passportBirthDate: String = "",
    val passportDepCode: String = "",
    val gender: Gender = Gender.Male,
    // блок организации
    val orgInn: String = "",
    val ogrn: String = "",
    val kpp: String = "",
    val cmpShortName: String = "",      // краткое наименование организации
    val cmpFullName: String = "",       // полное наименование организации
    val constituentDoc: String = "Устав",
    val nameBranch: String = "",
    val edsOwnerPosition: String = "",
    val ownerPosition: String = "",     // должность
    val ownerSurname: String = "",      // фамилия владельца
    val ownerName: String = "",         // имя владельца
    val ownerPatronymic: String = "",   // отчество владельца
    val addrIndex: String = "",
    val addrRegion: String = "",
    val addrSettlement: String = "",
    val addrCity: String = "",
    val addrStreet: String = "",
    val addrHouse: String = "",
    val addrPodskazki: List<AddressSuggestion> = emptyList(), // подсказки адреса (Dadata)
    val addrPodskazkiIdut: Boolean = false,
    // состояние поиска адреса
    val adresPoisk: AdresPoiskUi = AdresPoiskUi(),
    // идёт подтяжка данных организации
    val isLookingUpParty: Boolean = false,
    // ошибка последней подтяжки данных
    val partyLookupError: String? = null,
    // подсказка по адресу, полученная при подтяжке
    val partyAddressHint: String? = null,
    val docSlots: List<DocSlotUi> = emptyList(),   // слоты сканов документов
    val rejectedFields: Set<String> = emptySet(),   // поля, не подтверждённые проверкой УЦ
    val submitProblemy: List<String> = emptyList(), // проблемы, мешающие отправке
    // подсвечивать незаполненные поля
    val podsvet: Boolean = false,
) {
    // подсказка для поля, отклонённого проверкой УЦ
    private fun rejectedHint(field: String): String? =
        if (field in rejectedFields) "Проверка УЦ не подтвердила это значение — сверьте с документом" else null

    // ── ошибки полей; null — показывать нечего ────────────
    val surnameError get() = fioRejectedError ?: if (podsvet && surname.isBlank()) "Заполните фамилию" else null
    // Unlike the surname error, this one never carries a rejection hint.
    val nameError get() = if (podsvet && name.isBlank()) "Заполните имя" else null
    val emailError: String?
        get() = when {
            // A malformed non-blank email is reported even before highlighting is on, and this
            // branch wins over the empty-field message.
            !email.isBlank() && !isValidEmail(email) -> "Некорректный email"
            podsvet && email.isBlank() -> "Заполните email"
            else -> null
        }
    val snilsError: String?
        get() = when {
            // The checksum message appears only at exactly 11 characters, so a partial value such
            // as "123" shows nothing until `podsvet` is on, and then shows "fill completely".
            snils.length == 11 && !isValidSnils(snils) -> "Контрольное число СНИЛС не сходится — проверьте цифры"
            // Control reaches the rejection hint only when the value passes validation, or when it
            // is incomplete and highlighting is off.
            podsvet && !isValidSnils(snils) -> "Заполните СНИЛС полностью"
            else -> rejectedHint("snils")
        }
    val innflError: String?
        get() = when {
            // Works the same way as SNILS, but for 12 characters, and it falls back to the "inn"
            // rejection key.
            innfl.length == 12 && !isValidInn12(innfl) -> "Контрольные цифры ИНН не сходятся — проверьте номер"
            podsvet && !isValidInn12(innfl) -> "Заполните ИНН полностью"
            else -> rejectedHint("inn")
        }
    // Neither OGRN nor the organization INN depends on `podsvet`, so an incomplete or empty value
    // never shows an error here, even though `isValid` still rejects it.
    val ogrnError: String?
        get() = if (ogrn.length == 13 && !isValidOgrn(ogrn)) "Контрольная цифра ОГРН не сходится — проверьте номер" else null
    val orgInnError: String?
        get() = if (orgInn.length == 10 && !isValidInn10(orgInn)) "Контрольная цифра ИНН не сходится — проверьте номер" else null
    val phoneError: String?
        get() = when {
            // Any phone length other than the local-digits constant counts as incomplete, and this
            // appears only while highlighting.
            podsvet && phone.length != RUSSIAN_PHONE_LOCAL_DIGITS -> "Телефон заполнен не до конца"
            else -> null
        }
    // Series, number and department code are checked only by length, so for example 3 series
    // characters under highlighting give "Серия — 4 цифры".
    val passportSeriaError: String?
        get() = if (podsvet && passportSeria.length != 4) "Серия — 4 цифры" else null
    val passportNumberError: String?
        get() = if (podsvet && passportNumber.length != 6) "Номер — 6 цифр" else null
    val passportDepCodeError: String?
        get() = if (podsvet && passportDepCode.length != 6) "Код — 6 цифр" else null
    val passportIssuedByError: String?
        get() = if (podsvet && passportIssuedBy.isBlank()) "Заполните, кем выдан" else null
    val issueDateError: String?
        get() = when {
            // Dates are held as 8 raw digits, and a full-length value that fails
            // `isValidDateDigits` is flagged immediately.
            passportIssueDate.length == 8 && !isValidDateDigits(passportIssueDate) -> "Такой даты не существует"
            podsvet && !isValidDateDigits(passportIssueDate) -> "Заполните дату выдачи"
            else -> null
        }
    val birthDateError: String?
        get() = when {
            passportBirthDate.length == 8 && !isValidDateDigits(passportBirthDate) -> "Такой даты не существует"
            podsvet && !isValidDateDigits(passportBirthDate) -> "Заполните дату рождения"
            else -> null
        }
    val addrIndexError: String?
        get() = when {
            // This guard comes first, so both index messages depend on highlighting.
            !podsvet -> null
            // Blank is tested before length, so an empty index asks to be filled rather than
            // reporting 6 digits.
            addrIndex.isBlank() -> "Заполните индекс"
            addrIndex.length != 6 -> "Индекс — 6 цифр"
            else -> null
        }
    val addrRegionError: String?
        get() = if (podsvet && addrRegion.isBlank()) "Заполните регион" else null
    val addrCityError: String?
        get() = if (podsvet && addrCity.isBlank()) "Заполните город" else null
    val addrStreetError: String?
        get() = if (podsvet && addrStreet.isBlank()) "Заполните улицу" else null

    // `surnameError` uses this first, so a rejected full name hides the empty-surname message.
    val fioRejectedError get() = rejectedHint("fio")
    // Returns the hint for the "passport" key of `rejectedFields`, or null when that key is
    // absent.
    val passportRejectedError get() = rejectedHint("passport")
    /** Для физлица все слоты сканов должны быть в состоянии Done. */
    val scansComplete: Boolean
        get() = ownerType != OwnerType.Person || docSlots.all { it.state == DocSlotState.Done }

    // Validity ignores `podsvet` and `rejectedFields`. It does not check `patronymic`,
    // `nameBranch`, `ownerPatronymic`, `addrSettlement` or `addrHouse`. Organization fields,
    // including the KPP, are required only when `ownerType.needsOrg` is true. For a person, the
    // whole parenthesized group is true.
    val isValid: Boolean
        get() = !surname.isBlank() && !name.isBlank() &&
            isValidInn12(innfl) &&
            isValidSnils(snils) &&
            isValidEmail(email) &&
            phone.length == RUSSIAN_PHONE_LOCAL_DIGITS &&
            passportSeria.length == 4 && passportNumber.length == 6 && !passportIssuedBy.isBlank() &&
            isValidDateDigits(passportIssueDate) &&
            isValidDateDigits(passportBirthDate) &&
            passportDepCode.length == 6 &&
            addrIndex.length == 6 &&
            (!ownerType.needsOrg || (
                isValidInn10(orgInn) && isValidOgrn(ogrn) && isValidKpp(kpp) &&
                !cmpShortName.isBlank() && !cmpFullName.isBlank() && !constituentDoc.isBlank() && !edsOwnerPosition.isBlank() &&
                !ownerPosition.isBlank() && !ownerSurname.isBlank() && !ownerName.isBlank()
            )) &&
            !addrRegion.isBlank() && !addrCity.isBlank() && !addrStreet.isBlank()
}
