package com.obrolio.feature.onboarding.edo.hub

/**
 * Вариант подписанта на выбор.
 */
data class SertifikatVariant(
    val containerId: String,
    val owner: String,
    val inn: String,
    val validUntil: String,
    val certificateDerBase64: String,
)
