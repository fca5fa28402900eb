package com.obrolio.feature.onboarding.ukep.application

import com.obrolio.core.data.sign.model.CertificateApplication
import com.obrolio.core.designsystem.form.RUSSIAN_PHONE_LOCAL_DIGITS
import com.obrolio.core.designsystem.form.formatDigitMask

/** Код типа документа, удостоверяющего личность (паспорт). */
private const val PASSPORT_DOC_TYPE = 21

/**
 * Заполняет поля формы значениями заявки [app]. Пустые значения заявки оставляют текущее
 * значение поля; цифровые реквизиты очищаются от нецифровых символов, у телефона берутся
 * последние десять цифр.
 */
internal fun UkepApplicationUiState.izZayavki(app: CertificateApplication): UkepApplicationUiState {
    /** Возвращает [value], если она непустая, иначе [current]. */
    fun ili(value: String, current: String): String = if (value.isBlank()) current else value

    /** Оставляет в строке только цифровые символы. */
    fun tsifry(value: String): String = value.filter { it.isDigit() }

    // Every field but gender keeps its current value when the application value is blank after
    // filtering, and whitespace-only counts as blank; a digit field whose value has no digits at
    // all, such as "—", is also kept. An application phone "+7 (912) 345-67-89" yields digits
    // 79123456789, and its last ten, 9123456789, are exactly what toApplication later prefixes
    // with "+7", so repeated load and save gives the same phone. Gender is never kept: any code
    // other than Gender.Female.code, including an empty or unknown one, becomes Male. Organisation
    // and address values are copied as given, with no digit filtering. Fields not listed here,
    // such as nameBranch, constituentDoc, ownerType and the owner fields, always keep their state
    // values.
    return copy(
        surname = ili(app.surname, surname),
        name = ili(app.name, name),
        patronymic = ili(app.patronymic, patronymic),
        snils = ili(tsifry(app.snils), snils),
        innfl = ili(tsifry(app.innfl), innfl),
        email = ili(app.email, email),
        phone = ili(tsifry(app.phone).takeLast(RUSSIAN_PHONE_LOCAL_DIGITS), phone),
        passportSeria = ili(tsifry(app.passportSeria), passportSeria),
        passportNumber = ili(tsifry(app.passportNumber), passportNumber),
        passportIssuedBy = ili(app.passportIssuedBy, passportIssuedBy),
        passportIssueDate = ili(tsifry(app.passportIssueDate), passportIssueDate),
        passportBirthDate = ili(tsifry(app.passportBirthDate), passportBirthDate),
        passportDepCode = ili(tsifry(app.passportDepCode), passportDepCode),
        gender = if (app.gender == Gender.Female.code) Gender.Female else Gender.Male,
        orgInn = ili(app.inn, orgInn),
        ogrn = ili(app.ogrn, ogrn),
        kpp = ili(app.kpp, kpp),
        cmpShortName = ili(app.cmpShortName, cmpShortName),
        cmpFullName = ili(app.cmpFullName, cmpFullName),
        addrIndex = ili(app.addrIndex, addrIndex),
        addrRegion = ili(app.addrRegion, addrRegion),
        addrSettlement = ili(app.addrSettlement, addrSettlement),
        addrCity = ili(app.addrCity, addrCity),
        addrStreet = ili(app.addrStreet, addrStreet),
        addrHouse = ili(app.addrHouse, addrHouse),
    )
}

/** Маска даты `ДД.ММ.ГГГГ` из «сырых» цифр (общий help [formatDigitMask]). */
fun maskDate(input: String): String = formatDigitMask(input, "##.##.####")

/** Маска кода подразделения `ХХХ-ХХХ` из «сырых» цифр (общий help [formatDigitMask]). */
fun maskDepCode(input: String): String = formatDigitMask(input, "###-###")

/**
 * Преобразует состояние формы в заявку [CertificateApplication]. Текстовые поля обрезаются,
 * к десяти цифрам телефона добавляется префикс `+7`, даты и код подразделения форматируются
 * масками ([maskDate] / [maskDepCode]). Тип документа — [PASSPORT_DOC_TYPE], действие — `reissue`.
 */
internal fun UkepApplicationUiState.toApplication(): CertificateApplication = CertificateApplication(
    surname = surname.trim(),
    name = name.trim(),
    patronymic = patronymic.trim(),
    // Для профиля владельца 3 берётся ИНН физ. лица, для остальных — ИНН организации.
    inn = (if (ownerType.clientProfile == 3) innfl else orgInn).trim(),
    innfl = innfl.trim(),
    snils = snils.trim(),
    email = email.trim(),
    phone = "+7${phone.trim()}",
    clientProfile = ownerType.clientProfile,
    passportDocType = PASSPORT_DOC_TYPE,
    passportSeria = passportSeria.trim(),
    passportNumber = passportNumber.trim(),
    passportIssuedBy = passportIssuedBy.trim(),
    passportIssueDate = maskDate(passportIssueDate),
    passportBirthDate = maskDate(passportBirthDate),
    passportDepCode = maskDepCode(passportDepCode),
    gender = gender.code,
    addrIndex = addrIndex.trim(),
    addrRegion = addrRegion.trim(),
    addrSettlement = addrSettlement.trim(),
    addrCity = addrCity.trim(),
    addrStreet = addrStreet.trim(),
    addrHouse = addrHouse.trim(),
    ogrn = ogrn.trim(),
    kpp = kpp.trim(),
    cmpShortName = cmpShortName.trim(),
    cmpFullName = cmpFullName.trim(),
    constituentDoc = constituentDoc.trim(),
    nameBranch = nameBranch.trim(),
    edsOwnerPosition = edsOwnerPosition.trim(),
    ownerPosition = ownerPosition.trim(),
    ownerSurname = ownerSurname.trim(),
    ownerName = ownerName.trim(),
    ownerPatronymic = ownerPatronymic.trim(),
    issuancePath = "reissue",
)
