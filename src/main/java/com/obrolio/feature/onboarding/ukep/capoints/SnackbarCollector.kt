/*
 * Shows each string the flow emits as a snackbar; showSnackbar suspends, so messages appear one at
 * a time.
 */
package com.obrolio.feature.onboarding.ukep.capoints

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

internal class SnackbarCollector(
    private val snackbar: SnackbarHostState,
) : FlowCollector<String> {
    override suspend fun emit(value: String) { snackbar.showSnackbar(value) }
}
