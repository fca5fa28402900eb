package com.obrolio.core.network.sign.dto

/** Тело запроса на выпуск сертификата. */
data class StartCertificateRequest(
    val surname: String,
    val name: String,
    val patronymic: String,
    val inn: String,
    val innfl: String,
    val snils: String,
    val email: String,
    val phone: String,
    val clientProfile: Int,
    val passport: PassportData,
    val address: LegalAddress,
    val org: OrganizationData,
    val issuancePath: String,
)
