/*
 * Holds screen state: a fresh instance means loading, with no code, no error and no result yet.
 */
package com.obrolio.feature.onboarding.edo.kontur

data class KonturAuthUiState(
    val loading: Boolean = true,
    val userCode: String? = null,
    val verificationUri: String? = null,
    val expiresInMin: Int = 0,
    val done: Boolean = false,
    val expired: Boolean = false,
    val error: String? = null,
)
