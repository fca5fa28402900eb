package com.obrolio.feature.onboarding.ukep.payment

/** One-off effects to perform: tokenization, 3DS confirmation, opening a URL. */
sealed interface CertPaymentEffect {
    /**
     * The price is a Long, so it carries no fractional part.
     */
    data class Tokenize(val priceRub: Long, val title: String) : CertPaymentEffect
    data class Confirm3ds(val url: String) : CertPaymentEffect
    data class OpenUrl(val url: String) : CertPaymentEffect
}
