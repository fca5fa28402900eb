package com.obrolio.feature.onboarding.ukep.common

import com.obrolio.core.data.localsign.LocalSignSource

// One selectable signing source with its readiness and status text.
data class SignSourceOption(
    val source: LocalSignSource,
    val isReady: Boolean,
    val statusMessage: String,
)
