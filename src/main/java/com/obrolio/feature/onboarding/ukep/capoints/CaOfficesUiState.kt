/*
 * Immutable state for the office list: by default loading, with an empty query, no groups, zero
 * total, no error and hasApplication true.
 */
package com.obrolio.feature.onboarding.ukep.capoints

data class CaOfficesUiState internal constructor(
    val loading: Boolean = true,
    val query: String = "",
    val groups: List<CaCityGroup> = emptyList(),
    val total: Int = 0,
    val error: String? = null,
    val hasApplication: Boolean = true,
)
