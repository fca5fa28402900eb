/*
 * Immutable screen state that starts in Loading with no credit, not busy and no error.
 */
package com.obrolio.feature.onboarding.ukep.payment

import com.obrolio.core.data.billing.CertCredit

data class CertPaymentUiState(
    val stage: CertPaymentStage = CertPaymentStage.Loading,
    val credit: CertCredit? = null,
    val busy: Boolean = false,
    val error: String? = null,
)
