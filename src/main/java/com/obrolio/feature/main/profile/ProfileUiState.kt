/*
 * Immutable snapshot of what the profile screen shows, collected by ProfileRoute from the view
 * model and passed to ProfileScreen.
 */
package com.obrolio.feature.main.profile

/**
 * pokazatEdo is computed rather than stored, so it always equals isBusiness and is left out of
 * copy and equality.
 */
data class ProfileUiState(
    val fullName: String,
    val companyName: String,
    val inn: String,
    val personaLabel: String = "",
    val phone: String = "",
    val isBusiness: Boolean = false,
    val primaryEdoOperator: String?,
    val certificate: CertificateInfo,
    val pendingApplicationId: Int? = null,
    val pendingBookingLine: String = "",
    val introPending: Boolean = false,
    val hasCertificate: Boolean,
    val edoOperators: List<String>,
    val subscription: SubscriptionInfo,
) {
    /** Синоним [isBusiness]. */
    val pokazatEdo: Boolean
        get() = isBusiness
}
