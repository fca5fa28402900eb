/*
 * Holds the numeric file-type IDs, works out which archive slot a submitted file goes into, and
 * converts a CertificateApplication into the StartCertificateRequest DTO, grouping its flat fields
 * into nested passport, address and organization objects. archiveSlotFor supplies the default
 * archiveCode of SignCertificateRepository.submit, so callers that omit it get the slot derived
 * here. toRequest copies each field one to one, with no checks.
 */
@file:JvmName("SignCertificateRepositoryKt")

package com.obrolio.core.data.sign

import com.obrolio.core.data.sign.model.CertificateApplication
import com.obrolio.core.network.sign.dto.LegalAddress
import com.obrolio.core.network.sign.dto.OrganizationData
import com.obrolio.core.network.sign.dto.PassportData
import com.obrolio.core.network.sign.dto.StartCertificateRequest

/** File-type IDs. */
const val FILE_TYPE_STATEMENT = 41
/**
 * Only the two signed types, 7 and 8, are remapped by archiveSlotFor, and every other ID here is
 * its own slot.
 */
const val FILE_TYPE_SIGNED_STATEMENT = 7
const val FILE_TYPE_FAMILIARIZATION = 9
const val FILE_TYPE_SIGNED_FAMILIARIZATION = 8
const val FILE_TYPE_CERTIFICATE = 10
const val FILE_TYPE_PASSPORT_SCAN = 20
const val FILE_TYPE_SNILS_SCAN = 21
const val FILE_TYPE_STATEMENT_SCAN = 22
const val FILE_TYPE_FAMILIARIZATION_SCAN = 25

/** Backend archive slot derives from the uploaded file type;
 * other files keep their own slot. */
fun archiveSlotFor(fileType: Int): Int = when (fileType) {
    // For example, submitting type 7 with no explicit archiveCode stores it under slot 22, the
    // statement-scan slot.
    FILE_TYPE_SIGNED_STATEMENT -> FILE_TYPE_STATEMENT_SCAN
    // Likewise 8 maps to 25, while any other type, such as 41, passes through unchanged as 41.
    FILE_TYPE_SIGNED_FAMILIARIZATION -> FILE_TYPE_FAMILIARIZATION_SCAN
    else -> fileType
}

/** Maps the domain model to the start request DTO. */
internal fun CertificateApplication.toRequest(): StartCertificateRequest =
    StartCertificateRequest(
        surname = surname,
        name = name,
        patronymic = patronymic,
        inn = inn,
        innfl = innfl,
        snils = snils,
        email = email,
        phone = phone,
        clientProfile = clientProfile,
        passport = PassportData(
            docType = passportDocType,
            seria = passportSeria,
            number = passportNumber,
            issuedBy = passportIssuedBy,
            issueDate = passportIssueDate,
            birthDate = passportBirthDate,
            depCode = passportDepCode,
            gender = gender,
        ),
        address = LegalAddress(
            index = addrIndex,
            region = addrRegion,
            settlement = addrSettlement,
            city = addrCity,
            street = addrStreet,
            house = addrHouse,
        ),
        org = OrganizationData(
            ogrn = ogrn,
            kpp = kpp,
            cmpShortName = cmpShortName,
            cmpFullName = cmpFullName,
            constituentDoc = constituentDoc,
            nameBranch = nameBranch,
            edsOwnerPosition = edsOwnerPosition,
            ownerPosition = ownerPosition,
            ownerSurname = ownerSurname,
            ownerName = ownerName,
            ownerPatronymic = ownerPatronymic,
        ),
        issuancePath = issuancePath,
    )
