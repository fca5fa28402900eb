package com.obrolio.core.data.localsign

/** Что показываем в карточке сертификата. */
data class CertificateDisplay(
    val owner: String,
    val authority: String,
    val serialNumber: String,
    val validFrom: String,
    val validTo: String,
    val active: Boolean,
)
