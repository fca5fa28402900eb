/*
 * Groups a certificate applicant's personal, passport, address, company and owner details into one
 * immutable value; only issuancePath has a default.
 */
package com.obrolio.core.data.sign.model

/**
 * Being a data class, it compares and copies by all fields; dates and codes stay unchecked
 * strings, and issuancePath accepts any string, not just IssuancePath constants.
 */
data class CertificateApplication(
    val surname: String,
    val name: String,
    val patronymic: String,
    val inn: String,
    val innfl: String,
    val snils: String,
    val email: String,
    val phone: String,
    val clientProfile: Int,
    val passportDocType: Int,
    val passportSeria: String,
    val passportNumber: String,
    val passportIssuedBy: String,
    val passportIssueDate: String,
    val passportBirthDate: String,
    val passportDepCode: String,
    val gender: String,
    val addrIndex: String,
    val addrRegion: String,
    val addrSettlement: String,
    val addrCity: String,
    val addrStreet: String,
    val addrHouse: String,
    val ogrn: String,
    val kpp: String,
    val cmpShortName: String,
    val cmpFullName: String,
    val constituentDoc: String,
    val nameBranch: String,
    val edsOwnerPosition: String,
    val ownerPosition: String,
    val ownerSurname: String,
    val ownerName: String,
    val ownerPatronymic: String,
    val issuancePath: String = IssuancePath.PERSON_APP
)
