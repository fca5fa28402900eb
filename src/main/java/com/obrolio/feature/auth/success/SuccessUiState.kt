/*
 * State for the screen; isReady starts false, so the button starts out loading.
 */
package com.obrolio.feature.auth.success

data class SuccessUiState(
    val isReady: Boolean = false,
)
