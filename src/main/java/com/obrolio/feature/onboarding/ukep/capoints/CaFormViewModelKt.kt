/*
 * Turns a CaFormUiState into a CertificateApplication. Most text fields are trimmed and copied
 * across. The dates and the department code go through the digit masks below instead of trim. The
 * phone gets a "+7" prefix, so " 9001234567 " becomes "+79001234567". When ownerType.clientProfile
 * is 3, inn comes from innfl; otherwise it comes from orgInn. The document type is the fixed
 * constant 21, and issuancePath is always "office".
 */
package com.obrolio.feature.onboarding.ukep.capoints

import com.obrolio.core.data.sign.model.CertificateApplication
import com.obrolio.core.designsystem.form.formatDigitMask

/**
 * Formats input with formatDigitMask and the pattern two digits, dot, two digits, dot, four
 * digits. toApplication uses it for the passport issue date and the birth date.
 */
fun maskDate(input: String): String = formatDigitMask(input, "##.##.####")

/**
 * Formats input with formatDigitMask and the pattern three digits, hyphen, three digits.
 * toApplication uses it for the passport department code.
 */
fun maskDepCode(input: String): String = formatDigitMask(input, "###-###")

/** doc_type паспорта РФ. */
private const val PASSPORT_DOC_TYPE = 21

/**
 * Сборка заявки из состояния формы.
 */
@Suppress("CyclomaticComplexMethod")
internal fun CaFormUiState.toApplication(): CertificateApplication =
    CertificateApplication(
        surname = this.surname.trim(),
        name = this.name.trim(),
        patronymic = this.patronymic.trim(),
        inn = if (this.ownerType.clientProfile == 3) this.innfl.trim() else this.orgInn.trim(),
        innfl = this.innfl.trim(),
        snils = this.snils.trim(),
        email = this.email.trim(),
        phone = "+7" + this.phone.trim(),
        clientProfile = this.ownerType.clientProfile,
        passportDocType = PASSPORT_DOC_TYPE,
        passportSeria = this.passportSeria.trim(),
        passportNumber = this.passportNumber.trim(),
        passportIssuedBy = this.passportIssuedBy.trim(),
        passportIssueDate = maskDate(this.passportIssueDate),
        passportBirthDate = maskDate(this.passportBirthDate),
        passportDepCode = maskDepCode(this.passportDepCode),
        gender = this.gender.code,
        addrIndex = this.addrIndex.trim(),
        addrRegion = this.addrRegion.trim(),
        addrSettlement = this.addrSettlement.trim(),
        addrCity = this.addrCity.trim(),
        addrStreet = this.addrStreet.trim(),
        addrHouse = this.addrHouse.trim(),
        ogrn = this.ogrn.trim(),
        kpp = this.kpp.trim(),
        cmpShortName = this.cmpShortName.trim(),
        cmpFullName = this.cmpFullName.trim(),
        constituentDoc = this.constituentDoc.trim(),
        nameBranch = this.nameBranch.trim(),
        edsOwnerPosition = this.edsOwnerPosition.trim(),
        ownerPosition = this.ownerPosition.trim(),
        ownerSurname = this.ownerSurname.trim(),
        ownerName = this.ownerName.trim(),
        ownerPatronymic = this.ownerPatronymic.trim(),
        issuancePath = "office",
    )
