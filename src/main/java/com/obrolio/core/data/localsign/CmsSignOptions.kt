package com.obrolio.core.data.localsign

/**
 * Настраиваемые опции CMS-подписи.
 *
 * [detached] — отсоединённая ли подпись.
 * [includeCertificate] — включать ли сертификат в CMS.
 */
data class CmsSignOptions(
    val detached: Boolean = true,
    val includeCertificate: Boolean = true,
    val strictDer: Boolean = true,
    val essSigningCertificateV2: Boolean = true,
    val cmsAlgorithmProtection: Boolean = false,
)
