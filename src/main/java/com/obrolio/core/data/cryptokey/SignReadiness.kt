package com.obrolio.core.data.cryptokey

/** Readiness of the client to sign in the SDK. */
sealed interface SignReadiness {
    /**
     * Sealed, so a when over SignReadiness needs no else branch.
     */
    data object Ready : SignReadiness

    data object NeedsProfile : SignReadiness

    data object NeedsPassword : SignReadiness

    data object NeedsBiometric : SignReadiness
}
