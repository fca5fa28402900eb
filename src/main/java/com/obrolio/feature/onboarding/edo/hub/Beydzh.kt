package com.obrolio.feature.onboarding.edo.hub

/** Бейдж: текст и тон. */
data class Beydzh(
    val tekst: String,
    val ton: Ton,
)
