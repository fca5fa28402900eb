/*
 * Holds an immutable snapshot of the application form: applicant, passport, organization and
 * address fields, plus party and address lookup state, document slots and submission feedback.
 * Each error getter computes its message on read from the current values. Most stay silent until
 * podsvet is set, but checksum failures and impossible dates show as soon as the field reaches
 * full length. Keys in rejectedFields add a rejection hint once the local checks pass. isValid
 * repeats these rules as one gate without rejectedFields, patronymics, nameBranch, addrSettlement,
 * addrHouse or docSlots, and scansComplete separately checks a person's document slots.
 */
package com.obrolio.feature.onboarding.ukep.application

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
 * A data class, so every edit produces a new instance through copy and all derived getters
 * recompute from it. The defaults describe an empty Person form with constituentDoc preset to
 * "Устав".
 */
data class UkepApplicationUiState(
    val ownerType: OwnerType = OwnerType.Person,

    // ── Данные заявителя ─────────────────────────────────────────────────────
    val surname: String = "",
    val name: String = "",
    val patronymic: String = "",
    val snils: String = "",
    val innfl: String = "",
    val email: String = "",
    val phone: String = "",

    // ── Паспортные данные ────────────────────────────────────────────────────
    val passportSeria: String = "",
    val passportNumber: String = "",
    val passportIssuedBy: String = "",
    val passportIssueDate: String = "",
    val passportBirthDate: String = "",
    val passportDepCode: String = "",
    val gender: Gender = Gender.Male,

    // ── Реквизиты организации ────────────────────────────────────────────────
    val orgInn: String = "",
    val ogrn: String = "",
    val kpp: String = "",
    val cmpShortName: String = "",
    val cmpFullName: String = "",
    /** Вид учредительного документа */
    val constituentDoc: String = "Устав",
    /** Филиал (необязательно) */
    val nameBranch: String = "",
    /** Должность владельца ЭП в сертификате */
    val edsOwnerPosition: String = "",
    /** Должность руководителя */
    val ownerPosition: String = "",
    val ownerSurname: String = "",
    val ownerName: String = "",
    val ownerPatronymic: String = "",

    // ── Адрес ────────────────────────────────────────────────────────────────
    val addrIndex: String = "",
    val addrRegion: String = "",
    val addrSettlement: String = "",
    val addrCity: String = "",
    val addrStreet: String = "",
    val addrHouse: String = "",

    // ── Поиск реквизитов и адреса ────────────────────────────────────────────
    val isLookingUpParty: Boolean = false,
    val addrPodskazki: List<AddressSuggestion> = emptyList(),
    val addrPodskazkiIdut: Boolean = false,
    /** Состояние поиска адреса */
    val adresPoisk: AdresPoiskUi = AdresPoiskUi(),
    val partyLookupError: String? = null,
    val partyAddressHint: String? = null,

    // ── Документы ────────────────────────────────────────────────────────────
    val docSlots: List<DocSlotUi> = emptyList(),

    // ── Поля, которые проверка УЦ не подтвердила ─────────────────────────────
    val rejectedFields: Set<String> = emptySet(),

    // ── Проблемы при отправке и подсветка незаполненных полей ────────────────
    val submitProblemy: List<String> = emptyList(),
    val podsvet: Boolean = false,
) {

    // ── Ошибки валидации ──────────────────────────────────────────────────────

    val surnameError: String?
        get() =
            fioRejectedError
                ?: if (podsvet && surname.isBlank()) "Заполните фамилию" else null

    // Unlike surnameError, this has no rejection hint, so only a blank name after podsvet yields a
    // message.
    val nameError: String?
        get() =
            if (podsvet && name.isBlank()) "Заполните имя" else null

    // Only the length is checked here, so "12" is flagged once podsvet is on, and any four
    // characters pass.
    val passportSeriaError: String?
        get() =
            if (podsvet && passportSeria.length != 4) "Серия — 4 цифры" else null

    // The same length-only rule as the series, with six characters required.
    val passportNumberError: String?
        get() =
            if (podsvet && passportNumber.length != 6) "Номер — 6 цифр" else null

    // isBlank treats whitespace-only input as empty, so "   " is flagged too.
    val passportIssuedByError: String?
        get() =
            if (podsvet && passportIssuedBy.isBlank()) "Заполните, кем выдан" else null

    // Дата введена полностью, но такого дня нет — ошибка показывается сразу
    val issueDateError: String?
        get() = when {
            // This branch ignores podsvet, so a complete eight-digit date that isValidDateDigits
            // rejects is flagged while the user types. Shorter input waits for podsvet and gets
            // the fill-in message instead.
            passportIssueDate.length == 8 && !isValidDateDigits(passportIssueDate) -> "Такой даты не существует"
            // This branch is reached only when the date is not a complete invalid date, so
            // incomplete or empty input is flagged here once podsvet is on.
            podsvet && !isValidDateDigits(passportIssueDate) -> "Заполните дату выдачи"
            else -> null
        }

    val innflError: String?
        get() =
            when {
                // A full 12-digit value with a failed checksum is flagged immediately. If neither
                // local check fires, which includes partial input before podsvet, the "inn"
                // rejection hint can still show.
                innfl.length == 12 && !isValidInn12(innfl) -> "Контрольные цифры ИНН не сходятся — проверьте номер"
                // With podsvet on, any value that fails isValidInn12 gets the fill-in message,
                // including partial input such as 5 digits.
                podsvet && !isValidInn12(innfl) -> "Заполните ИНН полностью"
                else -> rejectedHint("inn")
            }

    val birthDateError: String?
        get() = when {
            // This uses the same two-step rule as issueDateError: an impossible complete date is
            // flagged at once, and incomplete input only after podsvet.
            passportBirthDate.length == 8 && !isValidDateDigits(passportBirthDate) -> "Такой даты не существует"
            podsvet && !isValidDateDigits(passportBirthDate) -> "Заполните дату рождения"
            else -> null
        }

    // This is a length-only check. Nothing in this getter tests the characters.
    val passportDepCodeError: String?
        get() =
            if (podsvet && passportDepCode.length != 6) "Код — 6 цифр" else null

    // This error never depends on podsvet, so an empty or partial OGRN shows no message even after
    // submit. isValid still blocks it through isValidOgrn.
    val ogrnError: String?
        get() =
            if (ogrn.length == 13 && !isValidOgrn(ogrn))
                "Контрольная цифра ОГРН не сходится — проверьте номер" else null

    // Like ogrnError, this reacts only to a complete 10-digit value, and incomplete input is
    // caught only by isValid.
    val orgInnError: String?
        get() =
            if (orgInn.length == 10 && !isValidInn10(orgInn))
                "Контрольная цифра ИНН не сходится — проверьте номер" else null

    val snilsError: String?
        get() =
            when {
                // An 11-digit SNILS with a bad check number is flagged without podsvet, and a
                // partial one only after podsvet.
                snils.length == 11 && !isValidSnils(snils) ->
                    "Контрольное число СНИЛС не сходится — проверьте цифры"
                podsvet && !isValidSnils(snils) -> "Заполните СНИЛС полностью"
                else -> rejectedHint("snils")
            }

    // No passport field getter includes this hint, so it is exposed separately.
    val passportRejectedError: String?
        get() = rejectedHint("passport")

    // surnameError uses this first, so the rejection hint hides the blank-surname message.
    val fioRejectedError: String?
        get() = rejectedHint("fio")

    // With podsvet on, a blank index and a wrong-length index get different messages. For example,
    // "1234" gives "Индекс — 6 цифр".
    val addrIndexError: String?
        get() =
            if (!podsvet) null
            else if (addrIndex.isBlank()) "Заполните индекс"
            else if (addrIndex.length != 6) "Индекс — 6 цифр"
            else null

    val addrRegionError: String?
        get() =
            if (podsvet && addrRegion.isBlank()) "Заполните регион" else null

    val addrCityError: String?
        get() =
            if (podsvet && addrCity.isBlank()) "Заполните город" else null

    val addrStreetError: String?
        get() =
            if (podsvet && addrStreet.isBlank()) "Заполните улицу" else null

    val emailError: String?
        get() =
            when {
                // Format errors show whenever the email is not blank, regardless of podsvet.
                email.isNotBlank() && !isValidEmail(email) -> "Некорректный email"
                podsvet && email.isBlank() -> "Заполните email"
                else -> null
            }

    // The raw length is compared with RUSSIAN_PHONE_LOCAL_DIGITS, so any shorter entry is flagged
    // after podsvet.
    val phoneError: String?
        get() =
            if (podsvet && phone.length != RUSSIAN_PHONE_LOCAL_DIGITS) "Телефон заполнен не до конца" else null

    // ── Вся форма валидна ────────────────────────────────────────────────────
    val isValid: Boolean
        get() =
            surname.isNotBlank() && name.isNotBlank() &&
                isValidInn12(innfl) && isValidSnils(snils) && isValidEmail(email) &&
                phone.length == RUSSIAN_PHONE_LOCAL_DIGITS &&
                passportSeria.length == 4 && passportNumber.length == 6 &&
                passportIssuedBy.isNotBlank() &&
                isValidDateDigits(passportIssueDate) && isValidDateDigits(passportBirthDate) &&
                passportDepCode.length == 6 &&
                addrIndex.length == 6 &&
                (!ownerType.needsOrg || (
                    isValidInn10(orgInn) && isValidOgrn(ogrn) && isValidKpp(kpp) &&
                        cmpShortName.isNotBlank() && cmpFullName.isNotBlank() &&
                        constituentDoc.isNotBlank() && edsOwnerPosition.isNotBlank() &&
                        ownerPosition.isNotBlank() && ownerSurname.isNotBlank() &&
                        ownerName.isNotBlank()
                )) &&
                addrRegion.isNotBlank() && addrCity.isNotBlank() && addrStreet.isNotBlank()

    // ── Готовность сканов (проверяется только для физлица) ───────────────────
    val scansComplete: Boolean
        get() {
            // Every non-person owner type passes, whatever state its slots are in.
            if (ownerType != OwnerType.Person) return true
            // all returns true on an empty list, so a person with no slots at all counts as
            // complete.
            return docSlots.all { it.state == DocSlotState.Done }
        }

    // Matching uses the exact key strings "inn", "snils", "passport" and "fio" as listed in
    // rejectedFields.
    private fun rejectedHint(field: String): String? =
        if (field in rejectedFields) "Проверка УЦ не подтвердила это значение — сверьте с документом" else null
}
