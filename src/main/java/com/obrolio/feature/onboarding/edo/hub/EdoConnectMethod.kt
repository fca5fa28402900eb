/*
 * Enumerates the four ways an ЭДО connection can be made.
 */
package com.obrolio.feature.onboarding.edo.hub

/**
 * Способ подключения ЭДО.
 */
enum class EdoConnectMethod {
    KonturCode,

    Instant,

    SbisChoice,

    Credentials,
}
