/*
 * A callback that takes an AddressSuggestion and hands it as is to vybratAdres on the held view
 * model, so callers see only a function type.
 */
package com.obrolio.feature.onboarding.ukep.application

import com.obrolio.core.data.dadata.model.AddressSuggestion

internal class UkepApplicationRouteSelectAddress(
    private val viewModel: UkepApplicationViewModel,
) : (AddressSuggestion) -> Unit {
    override fun invoke(value: AddressSuggestion) {
        viewModel.vybratAdres(value)
    }
}
