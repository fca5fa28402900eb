/*
 * Holds the certificate fields for the success screen, each as display-ready text.
 */
package com.obrolio.feature.onboarding.ukep.success

data class UkepSuccessUiState(
    val owner: String,
    val issuerCa: String,
    val provider: String,
    val serialNumber: String,
    val validTo: String,
    val type: String,
    val status: String,
)
