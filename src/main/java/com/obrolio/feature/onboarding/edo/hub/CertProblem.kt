package com.obrolio.feature.onboarding.edo.hub

/**
 * Подсказка про сертификат: заголовок и текст.
 */
data class CertProblem(
    val zagolovok: String,
    val tekst: String,
)
