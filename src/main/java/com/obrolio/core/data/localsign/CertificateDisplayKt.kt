/*
 * Turns a LocalCertificate into the card's display strings. Owner and issuer use the DN's CN, or
 * the whole DN if there is no CN. Dates show the local day. Active only checks that notAfter is
 * still ahead of the current time.
 */
@file:JvmName("CertificateDisplayKt")

package com.obrolio.core.data.localsign

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Day first, then month and year. The time zone is applied per call, so one Instant can show
 * different days on devices in different zones.
 */
private val CERT_UI_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

/** Локальная дата (день) из [Instant], формат `ДД.ММ.ГГГГ` для экрана. */
fun Instant.toCertUiDate(): String =
    atZone(ZoneId.systemDefault()).toLocalDate().format(CERT_UI_DATE)

/** Readable представление [LocalCertificate] для карточки-выбора и подписи. */
fun LocalCertificate.toDisplay(): CertificateDisplay = CertificateDisplay(
    owner = CertificateDn.parse(subject)["CN"] ?: subject,
    authority = CertificateDn.parse(issuer)["CN"] ?: issuer,
    serialNumber = serialNumber.uppercase(),
    validFrom = notBefore.toCertUiDate(),
    validTo = notAfter.toCertUiDate(),
    active = notAfter.isAfter(Instant.now()),
)
