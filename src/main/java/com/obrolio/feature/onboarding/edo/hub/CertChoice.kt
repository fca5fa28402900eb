package com.obrolio.feature.onboarding.edo.hub

/**
 * Выбор среди вариантов сертификата для отложенного действия.
 */
data class CertChoice(
    val varianty: List<SertifikatVariant>,
    val action: PendingCertAction,
)
