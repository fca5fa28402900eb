package com.obrolio.feature.onboarding.edo.hub

/** Тон бейджа. */
enum class Ton { Zelyonyy, Zhyoltyy, Krasnyy, Siniy, Seryy }
