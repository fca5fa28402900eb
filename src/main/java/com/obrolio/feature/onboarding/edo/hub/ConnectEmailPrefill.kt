package com.obrolio.feature.onboarding.edo.hub

/** Значение поля e-mail: введённое, а если оно пустое — подставленное. */
internal fun emailFieldValue(typed: String, prefill: String): String =
    if (typed.isBlank() && prefill.isNotBlank()) prefill else typed
