package com.obrolio.feature.onboarding.ukep.common

import com.obrolio.core.data.dadata.model.AddressSuggestion

/**
 * Immutable address-lookup state whose defaults are an empty zapros, no podskazki and both flags
 * false.
 */
data class AdresPoiskUi(
    val otkryt: Boolean = false,
    val zapros: String = "",
    val podskazki: List<AddressSuggestion> = emptyList(),
    val ishchem: Boolean = false,
)
