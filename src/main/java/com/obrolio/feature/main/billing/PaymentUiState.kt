/*
 * Immutable state for the payment screen; message and openUrl are one-shot values that the route
 * clears after showing a toast or opening the browser.
 */
package com.obrolio.feature.main.billing

import com.obrolio.core.data.billing.model.ActivePackage
import com.obrolio.core.data.billing.model.Plan

/**
 * Defaults start in loading with no plans, so the screen shows loading before the first fetch
 * completes.
 */
data class PaymentUiState(
    val loading: Boolean = true,
    val error: String? = null,
    val activePackage: ActivePackage? = null,
    val totalRemaining: Int = 0,
    val plans: List<Plan> = emptyList(),
    val checkingOutId: String? = null,
    val message: String? = null,
    /** Payment page URL to open in the external browser. */
    val openUrl: String? = null,
)
